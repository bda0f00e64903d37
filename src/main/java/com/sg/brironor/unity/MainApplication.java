/*
 * Runs at process start: after the wrapper base setup, it starts the SGManager service and then
 * notifies Statistics that the application was created.
 */
package com.sg.brironor.unity;

import com.datalab.SGManager;
import com.sg.brironor.statistics.Statistics;
import com.unicom.shield.UnicomApplicationWrapper;

public class MainApplication extends UnicomApplicationWrapper
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		SGManager.initService(this);
		Statistics.applicationOnCreate(this);
	}
	
}
