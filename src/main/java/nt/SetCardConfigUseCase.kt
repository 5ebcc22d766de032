package nt

/** Sets the card form's configuration; checkout.di binds CardConfigUseCaseImpl to it. */
interface SetCardConfigUseCase
