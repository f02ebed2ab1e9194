/*
 * Base type for the work DelayInitDispatcher queues; subclasses implement run.
 */
package com.veltanor.stater.task

abstract class Task : Runnable
