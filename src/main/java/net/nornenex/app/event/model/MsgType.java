package net.nornenex.app.event.model;

/**
 * 消息类型
 */
public enum MsgType {
	// 文本
	TEXT,
	// 图片
	IMG,
	// 音频类型
	VOICE,
	// 视频类型
	VIDEO
}
