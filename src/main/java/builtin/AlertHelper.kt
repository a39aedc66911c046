package builtin

/** Held by AdHostUIProviderImpl for its built-in dialogs. */
class AlertHelper
