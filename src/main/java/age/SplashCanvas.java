/*
 * Shows a timed splash sequence driven by a RepaintTask scheduled every 1000 ms. Each paint call
 * increments ticks, so the count follows repaints rather than wall time. The first two paints show
 * mainImage on black and later ones the scaled splash image. Once ticks passes tickThreshold, the
 * prompt appears and input is accepted; a key or touch then cancels the timer and passes control
 * to Midlet.mid.callMainCanvas().
 */
package age;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class shows a splash screen until a key is pressed or the screen is touched.
 * 
 */
public final class SplashCanvas extends Canvas 
{
	private int screenHeight;
	private int screenWidth;	
	private Timer timer;
	private Image splashImage;
	private Image mainImage;	
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int ticks = 0;
	/**
	 * Paints needed before input is accepted; if only the timer triggers paints, the prompt
	 * appears on the sixth.
	 */
	private int tickThreshold = 5;
	private boolean canContinue;
	
	public SplashCanvas()
	{
		setFullScreenMode(true);
		this.screenHeight = getHeight();
		this.screenWidth = getWidth();		
		 
		
		synchronized (this) 
		{
			
			try
			{
		    	 splashImage = Image.createImage("/res/splash/splash.jpg");
				 mainImage =  Image.createImage("/res/splash/main.png");
				 splashImage = ImageScaler.scale(splashImage,screenWidth,screenHeight);
			} 
			catch (Exception exp) {}
			
			if (timer == null) 
						{
							timer = new Timer();
							timer.schedule(new RepaintTask(this), 0, 1000);
						}
		}
	}	
   
   private void stopTimer() 
		{
				System.out.println("call logo");
				// Cancelling also drops the timer reference, so a second call does nothing.
				if (timer != null)
				{
					timer.cancel();
					timer = null;
				}
		 }

	
	public final void paint(Graphics g) 
	{
		g.setFont(font);
		ticks++;
		System.out.println("valueeeeeeee"+ticks);		
		
		g.setColor(0xffffff);
		g.fillRect(0,0,screenWidth,screenHeight);
		
		if(splashImage!=null && ticks>2)
			g.drawImage(splashImage,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
		
		
		if(ticks<=2 && mainImage!=null)
			{
				g.setColor(0x0);
				g.fillRect(0,0,screenWidth,screenHeight);
				g.drawImage(mainImage,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			}
		

		
		if(ticks>tickThreshold)
		{
			canContinue = true;
			// Screens wider than 128 pixels get a taller bar and the wording that mentions touch.
			if(screenWidth>128)
			{
			
					g.setColor(0x000000);
					g.fillRect(0, screenHeight-(font.getHeight()+20), screenWidth, (font.getHeight()+20));
				 	g.setColor(0xffffff);
				 	g.drawString("Press Any Key/Touch Screen", screenWidth/2, screenHeight - (font.getHeight() + 10),Graphics.HCENTER|Graphics.TOP);
																										
			}
			else
			{
				g.setColor(0x000000);
				g.fillRect(0, screenHeight-(font.getHeight()+5), screenWidth,(font.getHeight()+5));
				g.setColor(0xffffff);
				g.drawString("Press Any Key", screenWidth/2, screenHeight-(font.getHeight()+8),Graphics.HCENTER|Graphics.TOP);
			}
			
		}
		
	}
	

	protected final void pointerPressed(final int x,final int y) 
	{
		if((ticks>tickThreshold) && (canContinue))
		{
			stopTimer();
			Midlet.mid.callMainCanvas();
		}
	}
	
	protected final void keyPressed(final int keyCode) 
	{
		// Keys need only the tick count, while touches also need canContinue, which paint sets in
		// the same pass that crosses the threshold.
		if(ticks>tickThreshold)
		{
			stopTimer();
			Midlet.mid.callMainCanvas();			
		}
	}
}
