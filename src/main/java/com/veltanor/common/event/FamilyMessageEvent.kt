/*
 * Carries a single message string, which may be null.
 */
package com.veltanor.common.event

class FamilyMessageEvent(val message: String?)
