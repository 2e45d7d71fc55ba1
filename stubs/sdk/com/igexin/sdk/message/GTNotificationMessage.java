// Stand-in for the Getui push SDK (not served by any registry here): a notification shown by the
// SDK. The stand-in shows no notifications, so none is ever delivered.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
