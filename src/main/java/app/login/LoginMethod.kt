/*
 * Login options the login screen can be asked to show.
 */
package app.login

enum class LoginMethod {
    GOOGLE, FACEBOOK, EMAIL, DIVIDER, KAKAO, NAVER
}
