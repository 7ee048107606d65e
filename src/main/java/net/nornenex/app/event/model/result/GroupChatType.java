/*
 * Lists three kinds of chat; each constant overrides toString to give its lowercase group-type
 * text, and Private gives an empty string.
 */
package net.nornenex.app.event.model.result;

public enum GroupChatType {
    
    Private {
        
        @Override
        public String toString() {
        
            return "";
        }
    },
    
    Event {
        
        @Override
        public String toString() {
        
            return "event";
        }
    },
    
    Team {
        
        @Override
        public String toString() {
        
            return "team";
        }
    };
}
