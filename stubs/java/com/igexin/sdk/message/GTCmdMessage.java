// Stands in for the Getui push SDK's GTCmdMessage, the result of a push command. The app only
// receives it in GTIntentService.onReceiveCommandResult; this stand-in sends no commands.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
