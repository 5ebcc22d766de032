package phonenumber

/** Names the phone number module when FeverApplication starts Koin (see modules.AppModules). */
class PhoneNumberDependencies
