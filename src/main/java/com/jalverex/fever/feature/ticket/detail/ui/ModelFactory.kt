/*
 * Builds a new AddOnsAdapter on every call and caches nothing.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import addons.AddOnsAdapter

object ModelFactory : () -> AddOnsAdapter {
    override fun invoke(): AddOnsAdapter = AddOnsAdapter()
}
