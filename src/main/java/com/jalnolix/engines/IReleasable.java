/*
 * Frees an object's native resources; the implementations shown ignore repeat calls.
 */
package com.jalnolix.engines;

public interface IReleasable 
{
	void releaseInstance();
}
