/*
 * Carries no fields, so only its type tells receivers apart.
 */
package com.veltanor.common.event

class DeviceMessageEvent
