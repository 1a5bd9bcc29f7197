/*
 * Keeps timing statistics per slot (total, min, max, count) from uptime measured since each
 * sample's start time; only slot 0 is allocated and updated.
 */
package app.download;

import android.os.SystemClock;

public class ElapsedTimer {

	public class Sample {
		
		public long tag;
		public long total;
		public long min;
		public long max;
		public long count;
		public long startTime;
	}
	
	public Sample[] samples;
	
	public long recordElapsed(final int slot) {
		long elapsed = 0;
		
		// only the first slot is tracked
		if (slot < 1) {
			final Sample sample = samples[slot];
			elapsed = SystemClock.uptimeMillis() - sample.startTime;
			
			sample.total += elapsed;
			// A stored 0 counts as unset, so a 0 ms measurement is replaced by the next one.
			if (sample.min == 0 || elapsed < sample.min) {
				sample.min = elapsed;
			}
			if (sample.max == 0 || elapsed > sample.max) {
				sample.max = elapsed;
			}
			++ sample.count;
		}
		
		return elapsed;
	}
	
	public ElapsedTimer(final int sampleCount) {
		samples = new Sample[sampleCount];

		for (int i = 0; i < 1; ++ i) {
			samples[i] = new Sample();
		}
	}
}
