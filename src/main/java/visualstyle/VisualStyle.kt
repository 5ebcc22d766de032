package visualstyle

/** How the login screen lays out its methods: the standard set, or the Korean one with Kakao and Naver first. */
enum class VisualStyle {
    STANDARD,
    KOREAN,
}
