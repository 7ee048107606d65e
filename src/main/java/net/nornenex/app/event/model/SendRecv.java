/*
 * Marks a message record as sent or received.
 */
package net.nornenex.app.event.model;

/**
 * 消息记录类型（是发送还是接受的）
 */
public enum SendRecv {
	SEND, RECV
}
