/*
 * Three event states, each overriding toString with a Chinese display label, so for plan, name()
 * returns plan but toString() does not.
 */
package net.nornenex.app.event.model;

/**
 * 活动状态。服务端与数据库使用常量名，toString给出显示的文字。
 */
public enum EventState {

    plan {
        @Override
        public String toString() {
            return "筹备中";
        }
    },

    ongoing {
        @Override
        public String toString() {
            return "进行中";
        }
    },

    finished {
        @Override
        public String toString() {
            return "已结束";
        }
    }
}
