package sections

/** One section of a screen made of sections, such as a carousel of the home feed. */
interface SectionItem
