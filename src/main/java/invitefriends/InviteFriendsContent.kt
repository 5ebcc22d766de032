package invitefriends

/**
 * The texts of one invite-friends flow, handed to its presenter.
 */
interface InviteFriendsContent
