/*
 * Plain holder pairing a drawing Path with the Paint that goes with it; both stay null until their
 * setters are called.
 */
package com.prironex.mountainphotoframes;

import android.graphics.Paint;
import android.graphics.Path;

public class DrawState {
	private Path path;
	private Paint paint;

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	
}
