package environment

/**
 * The backend environment the app talks to. Null stands for the default (production) one.
 */
class EnvironmentConfig {
    var environment: String? = null
        private set

    fun setEnvironment(name: String?) {
        environment = name
    }
}
