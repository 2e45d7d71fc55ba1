// Stand-in for the Getui push SDK (not served by any registry here): result of a command sent to the
// push server. The stand-in sends no commands, so none is ever delivered.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
