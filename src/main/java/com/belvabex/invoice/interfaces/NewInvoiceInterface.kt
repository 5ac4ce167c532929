package com.belvabex.invoice.interfaces

import com.belvabex.common.entity.LifeOrderInvoice

/**
 * Implemented by the screens that host the invoice forms; a form hands its filled invoice on.
 */
interface NewInvoiceInterface {
    fun submission(bean: LifeOrderInvoice)
}
