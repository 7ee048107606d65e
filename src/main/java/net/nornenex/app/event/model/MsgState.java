package net.nornenex.app.event.model;

/**
 * 消息的状态类型枚举
 */
public enum MsgState {
	// 发送失败
	SENDFAIL,
	// 发送中
	SENDING,
	// 发送成功
	SENDSUCE,
	// 接受成功
	RECVSUCE,
	// 已读
	ISREAD
}
