package vouchernav

/** The summary's voucher navigator opens the tax detail sheet: the first commit's TaxDetailDialog. */
typealias VoucherNavigator = app.payment.tax.TaxDetailDialog
