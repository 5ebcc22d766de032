/*
 * Builds one of the four AccessLevel variants on request. App and user access wrap a processor fed
 * rest clients and storages from the injected factories, plus a key-value storage that the
 * returned wrapper keeps too. Config access returns an IntegrationAccess whose processor gets only
 * the settings and one rest client. No access wraps a processor built without arguments.
 */
package app.effects

import zendesk.conversationkit.android.model.User

class AccessFactory(
  private val restClientFactory: o11.e_2,
  private val sunCoFayeClientFactory: k11.c_2,
  private val storageFactory: StorageFactory,
  private val clientDtoProvider: ClientDtoProvider,
  private val restClientFiles: o11.f_2
) {

  fun createAppAccess(lorlaVexSettings: g11.i_2, config: r11.h_2): AccessLevel {
    // The same storage object goes to the processor and to AppAccess, so AccessLevel.fetchName
    // reads the storage the processor was given.
    val keyValueStorage = storageFactory.createLorlaVexStorage()
    val appProcessor = i11.a_2(
      lorlaVexSettings,
      config,
      restClientFactory.d(config.a().a(), config.b()),
      clientDtoProvider,
      storageFactory.createAppStorage(config.a().a()),
      keyValueStorage,
      storageFactory.createSharedStorage()
    )
    return AppAccess(appProcessor, keyValueStorage)
  }

  fun createConfigAccess(lorlaVexSettings: g11.i_2): AccessLevel {
    // A non-empty a() is used as the base URL unchanged; an empty one falls back to a host
    // assembled from b() and c().b().
    val baseUrl = lorlaVexSettings.a().takeIf { it.isNotEmpty() }
      ?: "https://${lorlaVexSettings.b()}.config${lorlaVexSettings.c().b()}.smooch.io"

    val client = restClientFactory.e(
      lorlaVexSettings.b(),
      baseUrl
    )
    val processor = l11.a_2(lorlaVexSettings, client)
    return IntegrationAccess(processor)
  }

  fun createNoAccess(): AccessLevel {
    return NoAccess(m11.a_2())
  }

  fun createUserAccess(
    lorlaVexSettings: g11.i_2,
    config: r11.h_2,
    user: User,
    clientId: String
  ): AccessLevel {
    val keyValueStorage = storageFactory.createLorlaVexStorage()
    val sunCoClient = sunCoFayeClientFactory.a(user.l(), user.c())
    val restClient = restClientFactory.i(
      config.a().a(),
      user.i(),
      config.b(),
      clientId
    )
    val userProcessor = q11.a_2(
      lorlaVexSettings,
      config,
      user,
      sunCoClient,
      restClient,
      storageFactory.createUserStorage(user.i()),
      storageFactory.createAppStorage(config.a().a()),
      keyValueStorage,
      storageFactory.createSharedStorage(),
      restClientFiles,
      clientDtoProvider
    )
    return UserAccess(userProcessor, keyValueStorage)
  }
}
