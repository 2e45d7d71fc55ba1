// Stand-in for the Meiqia chat SDK (not served by any registry here): a chat message. No chat
// server is reached, so none is ever received and the app reads no field of it.
package com.meiqia.core.bean;

public class MQMessage {
}
