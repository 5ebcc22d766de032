package generated

import app.di4.getGalleryModule
import org.koin.core.module.Module
import plan.di.UserPhotoGalleryModule

/** The user photo gallery's bindings, made with the providers of [module] (app.di4's gallery module). */
fun photoGalleryModule(module: UserPhotoGalleryModule): Module = module.getGalleryModule()
