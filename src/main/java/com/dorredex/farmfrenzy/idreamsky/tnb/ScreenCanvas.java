package com.dorredex.farmfrenzy.idreamsky.tnb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * The MIDP Canvas. The game thread paints whole frames with redraw() into an off-screen bitmap;
 * the View shows the last finished frame and hands touches to the pointer methods.
 */
public class ScreenCanvas extends Displayable {
	public static int Width, Height;
	public static int KEY_LEFTSOFT = -6, KEY_RIGHTSOFT = -7, KEY_LEFTSOFT2 = -6, KEY_RIGHTSOFT2 = -7;

	/** The thread that paints (the game thread), so that it can be waited for. */
	volatile Thread thread;

	private final View view = new CanvasView();
	private final Object frameLock = new Object();
	private Bitmap back, front;
	private Graphics backGraphics;

	View getView() {
		return view;
	}

	public int getWidth() {
		int w = view.getWidth();
		return w > 0 ? w : metrics().widthPixels;
	}

	public int getHeight() {
		int h = view.getHeight();
		return h > 0 ? h : metrics().heightPixels;
	}

	private static DisplayMetrics metrics() {
		return AppCtrl.context.getResources().getDisplayMetrics();
	}

	/**
	 * Nothing to do: the Activity is full screen from its start (AppCtrl).
	 */
	public void Init() {
	}

	public void paintUI(Graphics g) {
	}

	/**
	 * Paints one whole frame on the calling thread, then lets the View show it.
	 */
	public void redraw() {
		thread = Thread.currentThread();
		try {
			int w = getWidth();
			int h = getHeight();
			if (back == null || back.getWidth() != w || back.getHeight() != h) {
				back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				backGraphics = new Graphics(new Canvas(back), w, h);
			}
			backGraphics.reset();
			try {
				paintUI(backGraphics);
			} catch (Throwable e) {
			}
			synchronized (frameLock) {
				if (front == null || front.getWidth() != w || front.getHeight() != h) {
					front = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				}
				new Canvas(front).drawBitmap(back, 0, 0, null);
			}
			view.postInvalidate();
		} catch (Throwable e) {
		}
	}

	public static void Sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	public boolean platformRequest(String url) {
		return gameMIDlet.instance.platformRequest(url);
	}

	protected void keyPressed(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	/**
	 * Called on the UI thread when the View gets a size other than Width x Height.
	 */
	protected void sizeChanged(int w, int h) {
	}

	private class CanvasView extends View {
		CanvasView() {
			super(AppCtrl.context);
		}

		protected void onDraw(Canvas canvas) {
			synchronized (frameLock) {
				if (front != null) {
					canvas.drawBitmap(front, 0, 0, null);
				}
			}
		}

		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			if (w > 0 && h > 0 && (w != Width || h != Height)) {
				sizeChanged(w, h);
			}
		}

		public boolean onTouchEvent(MotionEvent e) {
			int x = (int) e.getX();
			int y = (int) e.getY();
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pointerPressed(x, y);
				Sleep(MidletAppConfig.ON_TOUCH_ACTION_UI_THREAD_SLEEP);
				break;
			case MotionEvent.ACTION_UP:
				pointerReleased(x, y);
				Sleep(MidletAppConfig.ON_TOUCH_ACTION_UI_THREAD_SLEEP);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!MidletAppConfig.IGNORE_POINTER_DRAGGED) {
					pointerDragged(x, y);
					Sleep(MidletAppConfig.ON_TOUCH_ACTION_MOVE_UI_THREAD_SLEEP);
				}
				break;
			}
			return true;
		}
	}
}
