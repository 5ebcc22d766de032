package klarna.presentation

import app.checkout.payu.EmailValidator
import validation.InputValidator

/** The check of the email that Klarna's sheet asks for. */
class KlarnaEmailSheetConfig : InputValidator by EmailValidator()
