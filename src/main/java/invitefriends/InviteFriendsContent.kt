package invitefriends

/**
 * The texts of one invite-friends flow, handed to its presenter: the contacts flow's texts.
 */
typealias InviteFriendsContent = flow.FlowConfig
