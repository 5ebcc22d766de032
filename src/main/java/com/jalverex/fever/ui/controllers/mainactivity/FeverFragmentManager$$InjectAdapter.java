package com.jalverex.fever.ui.controllers.mainactivity;

/**
 * A binding for {@link com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager}
 * instances. The injected members of instances of this binding's class
 * will be injected whenever new instances
 * are created.
 */
public final class FeverFragmentManager$$InjectAdapter extends dagger.a.c_2<FeverFragmentManager> implements dagger.a_2<FeverFragmentManager>, javax.inject.a_2<FeverFragmentManager>  {
  /**
   * The fragment manager is field-injected rather than passed to the constructor, so it is set
   * only after construction.
   */
  private dagger.a.c_2<com.sefford.fraggle.interfaces.Logger> logger;
  private dagger.a.c_2<com.jalverex.fever.core.analytics.TalvivelController> talvivelController;
  private dagger.a.c_2<com.sefford.fraggle.FraggleManager> fraggleManager;

  public FeverFragmentManager$$InjectAdapter() {
    // The singleton flag means one fragment manager is shared across the graph.
    super("com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager", "members/com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager", true, FeverFragmentManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void a(dagger.a.n linker) {
    logger = (dagger.a.c_2<com.sefford.fraggle.interfaces.Logger>)linker.a("com.sefford.fraggle.interfaces.Logger", FeverFragmentManager.class, getClass().getClassLoader());
    talvivelController = (dagger.a.c_2<com.jalverex.fever.core.analytics.TalvivelController>)linker.a("com.jalverex.fever.core.analytics.TalvivelController", FeverFragmentManager.class, getClass().getClassLoader());
    // The members key with false links only members injection of the existing object, not a
    // provider of a new instance.
    fraggleManager = (dagger.a.c_2<com.sefford.fraggle.FraggleManager>)linker.a("members/com.sefford.fraggle.FraggleManager", FeverFragmentManager.class, getClass().getClassLoader(), false);
  }

  /**
   * Returns a new instance built from the linked bindings, with its members injected.
   */
  @Override
  public FeverFragmentManager a() {
    // Constructor dependencies are supplied first; field injection follows, so the constructor
    // must not use the fraggle manager.
    FeverFragmentManager result = new FeverFragmentManager(logger.a(), talvivelController.a());
    injectFraggleManager(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * Inject members of superclasses first.
   */
  @Override
  public void a(FeverFragmentManager object) {
    // Also used to inject an instance created outside this adapter, leaving its constructor
    // arguments untouched.
    injectFraggleManager(object);
  }

  private void injectFraggleManager(FeverFragmentManager o) {
    fraggleManager.a(o);
  }

}
