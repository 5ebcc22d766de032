/*
 * Adapts UiModule for the binding code by passing its superclass the module class and three empty
 * metadata arrays, creating a fresh UiModule on request, and, in the binding method, giving each
 * of the 29 string keys a provider adapter built around one shared module instance. Each key
 * string is the fully qualified name of the return type of one UiModule provider method, so the
 * key list and UiModule have to be edited together.
 */
package com.jalverex.fever.core.modules;

public final class UiModule$$ModuleAdapter extends dagger.a.w {
  /**
   * All three arrays are empty, so this adapter lists no injectable types, no static injection
   * targets and no included modules.
   */
  private static final String[] INJECTABLE_TYPES = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  /**
   * Passes UiModule.class and the three empty arrays; the superclass receives nothing else from
   * here.
   */
  public UiModule$$ModuleAdapter() {
    super(com.jalverex.fever.core.modules.UiModule.class, INJECTABLE_TYPES, STATIC_INJECTIONS,
        INCLUDES);
  }

  /**
   * Builds a new UiModule with its no-argument constructor on every call; since every UiModule
   * provider is static, the instance holds no state of its own.
   */
  @Override public final Object a() {
    return new com.jalverex.fever.core.modules.UiModule();
  }

  // Registers a provider binding for each injectable key.
  @Override public final void a(dagger.a.f binder, Object module) {
    // The cast throws ClassCastException if the module argument is anything other than a UiModule,
    // and the same typedModule is then handed to every adapter below.
    com.jalverex.fever.core.modules.UiModule typedModule = (com.jalverex.fever.core.modules.UiModule) module;

    // The key names the interface, not TicketSelectorPresenter, because UiModule returns the
    // interface type and fills it with that concrete class.
    binder.a("com.jalverex.fever.ui.presenters.interfaces.TicketSelectorPresenterInterface", new ProvideTicketSelectorPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.SectionViewPresenter", new ProvideSectionViewPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.SettingsPresenter", new ProvideSettingsPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.adapters.FeedItemGalleryAdapter", new ProvideFeedItemGalleryAdapterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.delegates.SharePlanDelegate", new ProvideSharePlanDelegateAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.delegates.ShareCouponDelegate", new ProvideShareCouponDelegateAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.delegates.ShareFriendsRankingDelegate", new ProvideShareFriendsRankingDelegateAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.users.UserViewPresenter", new ProvideUserViewPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.users.FollowedUserViewPresenter", new ProvideFollowedUserViewPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.interfaces.ListedUserViewPresenterInterface", new ProvideListedUserViewPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.users.ProfileQuickReturnPresenter", new ProvideProfileQuickReturnPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.interfaces.CodeSelectorPresenterInterface", new ProvideCodeSelectorPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.listeners.OnBackPressedDialogClickListener", new ProvideOnBackPressedDialogClickListenerAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.listeners.OnBackPressedDialogCancelListener", new ProvideOnBackPressedDialogCancelListenerAdapter(typedModule));
    binder.a("com.jalverex.fever.core.common.MfsManager", new ProvideMfsManagerAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.adapters.headers.MfsHeaderIdentifier", new ProvideMfsHeaderIdentifierAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.mfs.MfsListPresenter", new ProvideMfsListPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.renderers.headers.HeaderRendererBuilder", new ProvideHeaderRendererBuilderAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.users.GoToProfileUserPresenter", new ProvideGoToProfileUserPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.users.FollowedGoToProfileUserPresenter", new ProvideFollowedGoToProfileUserPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.users.TrendsetterUserViewPresenter", new ProvideTrendsetterUserViewPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.controllers.login.SocialLoginStrategyProvider", new ProvideSocialLoginStrategyProviderAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.adapters.headers.MFSHeaderDetector", new ProvideMfsHeaderDetectorAdapter(typedModule));
    // This is the only key outside the app's own packages; Shimmer comes from an external library,
    // yet UiModule still builds it with a plain new.
    binder.a("com.romainpiel.shimmer.Shimmer", new ProvideShimmerAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.ActionButtonPresenter", new ProvideActionButtonPresenterAdapter(typedModule));
    // The key is GalleryAdapter while UiModule returns a SimpleGalleryAdapter for it;
    // FeedItemGalleryAdapter has its own separate key above.
    binder.a("com.jalverex.fever.ui.adapters.GalleryAdapter", new ProvideGalleryAdapterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface", new ProvideCenteredActionBarPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.interfaces.NormalActionBarPresenterInterface", new ProvideNormalActionBarPresenterAdapter(typedModule));
    binder.a("com.jalverex.fever.ui.presenters.interfaces.SearchActionBarPresenterInterface", new ProvideSearchActionBarPresenterAdapter(typedModule));
  }
}
