/*
 * Holds a single nullable PDF URL, so callers must null-check it.
 */
package com.belvabex.common.entity

data class PaymentPdfUrl(
        val pdfUrl: String?
)
