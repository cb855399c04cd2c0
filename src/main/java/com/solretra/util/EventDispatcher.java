/*
 * A static front for the default greenrobot EventBus that posts events, registers subscribers, and
 * can also file subscribers under a Group so the whole group can be unregistered in one call. The
 * group map is shared, and each change to it is made while holding the map's lock.
 */
package com.solretra.util;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class EventDispatcher {
	final private static EventDispatcher instance = new EventDispatcher();
	final private EventBus mEventBus;

	public enum Group {
		Main
	}

	private static final String TAG = "EventDispatcher";

	/**
	 * Each list keeps its subscribers in the order they were added; adding the same subscriber
	 * twice stores it twice.
	 */
	final private EnumMap<Group, List<Object>> mGroups = new EnumMap<EventDispatcher.Group, List<Object>>(Group.class);

	private EventDispatcher() {
		mEventBus = EventBus.getDefault();
	}

	public static void post(Object event) {
		instance.mEventBus.post(event);
	}

	/**
	 * Any other EventBusException, such as one for registering the same subscriber twice, is
	 * rethrown to the caller.
	 */
	public static void register(Object subscriber) {
		try {
			instance.mEventBus.register(subscriber);
		} catch (EventBusException e) {
			// subscribers without public methods are ignored
			if (e.getMessage().indexOf("no public methods") == -1) {
				throw e;
			}
		}
	}

	public static void unregister(Object subscriber) {
		instance.mEventBus.unregister(subscriber);
	}

	public static void register(Object subscriber, Group group) {
		synchronized (instance.mGroups) {
			List<Object> list = null;
			if (instance.mGroups.containsKey(group)) {
				list = instance.mGroups.get(group);
			} else {
				list = new LinkedList<Object>();
				instance.mGroups.put(group, list);
			}

			// The entry is added before the EventBus registration, so it stays in the group even
			// if that registration throws.
			list.add(subscriber);
		}

		register(subscriber);
	}

	/**
	 * Unregisters each member, then drops the group; a group that was never registered does
	 * nothing.
	 */
	public static void unregister(Group group) {
		synchronized (instance.mGroups) {
			List<Object> list = instance.mGroups.get(group);
			if (list != null) {
				for (Object obj : list) {
					unregister(obj);
				}

				instance.mGroups.remove(group);
			}
		}
	}
}
