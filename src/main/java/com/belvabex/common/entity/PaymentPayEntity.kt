/*
 * Serializable payment request with community details, an optional subject list and serial number;
 * isInvoice defaults to false.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class PaymentPayEntity(val isInvoice: Boolean = false,
                            val communityId: String,
                            val communityName: String?,
                            val subjectList: List<SubjectEntity>?,
                            val serialNumber: String?) : Serializable
