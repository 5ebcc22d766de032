package app.checkout.booking

/** Gives the card form's configuration; checkout.di binds CardConfigUseCaseImpl to it. */
interface CardConfigSource
