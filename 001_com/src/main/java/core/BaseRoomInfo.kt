package core

/**
 * Common super-type of the app's room and popup-queue services (RoomTemplateInfo, TabTaskManager,
 * LifecycleTaskManager). The callers use no member of it.
 */
interface BaseRoomInfo
