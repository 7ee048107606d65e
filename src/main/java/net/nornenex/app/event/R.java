package net.nornenex.app.event;

public final class R {
}
