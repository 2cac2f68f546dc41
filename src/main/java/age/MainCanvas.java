/*
 * Draws and drives a full-screen menu of five or four entries, two text pages, an info screen and
 * a full-screen ad, switching between them through the state field. Pointer presses and drags are
 * turned into the same key codes that keyPressed handles, so touch and keys share one selection
 * path. Choosing a page or the info entry sets pendingState and enters textState, where paint
 * shows the ad; returnFromAd then moves to the pending screen. Each screen hands the graphics to
 * AdManager, and key and most pointer events are passed on to it after local handling.
 */
package age;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.AdListener;
import smapps.AdManager;

public final class MainCanvas extends Canvas implements CommandListener, AdListener {

	private Midlet midlet;
	private AdManager adManager;
	/**
	 * Fixed codes compared against state and pendingState. Only those two fields change at run
	 * time.
	 */
	private int menuState =0 ;
	private int pageOneState =1;
	private int pageTwoState=2;
	private int infoState=3;
	private int textState=4;
	/**
	 * Starts at 0, which equals menuState, so the menu is the first screen painted.
	 */
	private int state ;
	private PageView pageView;
	private Font font;
	private int screenWidth;
	private int screenHeight;
	private Image splashImage;
	private Image[] menuImages;
	private Image backImage;
	private int menuCount=5;
	private int menuGap;
	/**
	 * On the menu this ranges from -1 to menuCount+1, with the outer values used for ad focus. On
	 * the info screen it cycles from 1 to 3.
	 */
	private int selectedItem=0;
	private int menuTop;
	private String pageLines[];
	private int menuLeft;
	private int adHeightTop;
	private int adHeightBottom;
	private Image selectorImage;
	private Image privacyPolicySelectedImage,privacyPolicyImage;
	/**
	 * Holds the screen to enter after the full-screen ad. returnFromAd resets it to -1.
	 */
	private int pendingState;
	private static Image overlayImage;
	private Command backCommand;
	
	
	
	public MainCanvas(Midlet midlet){
		setFullScreenMode(true);
		screenWidth=getWidth();
		screenHeight=getHeight();
		this.midlet=midlet;
		adManager = AdManager.getInstance(midlet, screenWidth, screenHeight, this, this, "yes");
		pageView=new PageView();

		// When Midlet's device check is true, a BACK command replaces the drawn back image, and
		// the menu drops to four items, losing the exit entry at index 4.
		if(Midlet.isNokiaAsha501()){
			backCommand=new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		
		 if(!Midlet.isNokiaAsha501()){
			    menuCount=5;
			   }else{
			    menuCount=4;
			   }
		

	    font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	   try {
		   
		   splashImage =Image.createImage("/res/splash/bg.png");
		    splashImage=ImageScaler.scale(splashImage, screenWidth, screenHeight);
		    
		    overlayImage=createOverlayImage();
		    backImage=Image.createImage("/res/menu/back.png");
		    // Sizes are percentages of the screen. For a 240x320 screen, the back image becomes
		    // 48x38, each menu image 84x51, and the selector 93x57: 16% plus 2% of the height, so
		    // it frames an item.
		    backImage=ImageScaler.scale(backImage, screenWidth*20/100, screenHeight*12/100);
		    
		    privacyPolicySelectedImage=Image.createImage("/res/menu/privacyPolicy1.png");
		    privacyPolicySelectedImage=ImageScaler.scale(privacyPolicySelectedImage, screenWidth*65/100, screenHeight*8/100);
		    
		    privacyPolicyImage=Image.createImage("/res/menu/privacyPolicy.png");
		    privacyPolicyImage=ImageScaler.scale(privacyPolicyImage, screenWidth*65/100, screenHeight*8/100);
	
		    menuImages =new Image[menuCount];
		    for(int i=0;i<menuCount;i++){
		    	menuImages[i]=Image.createImage("/res/menu/"+(i+1)+".png");
		    	menuImages[i]=ImageScaler.scale(menuImages[i], screenWidth*35/100, screenHeight*16/100);
		    }	
		    selectorImage=Image.createImage("/res/menu/slct.png");
		    selectorImage=ImageScaler.scale(selectorImage, screenWidth*39/100, screenHeight*16/100+screenHeight*2/100);
		    
            // Use AdManager to get the heights
            adHeightTop = adManager.getTopHeight();
            adHeightBottom = adManager.getBottomHeight();
            // The text page gets the height left between the top and bottom ads.
            int pageHeight=screenHeight-(adHeightTop+adHeightBottom);

            pageView.setSize(ImageScaler.percentOf(screenWidth, 96), pageHeight-10);
            pageView.setPosition(ImageScaler.percentOf(screenWidth, 2), (screenHeight/2));
	} catch (IOException e) {
		e.printStackTrace();
	}

	ImageScaler.wrapText(Constants.pageOneText, font, (screenWidth-20));
	 pageLines =ImageScaler.wrapText(Constants.pageTwoText, font, (screenWidth-20));
		font.getHeight();
		// On a 320-pixel screen, the gap is 6.
		menuGap=screenHeight*2/100; //2 percent of height
		
		// Centres a block of three rows vertically. With 51-pixel items and a 6-pixel gap, this
		// gives (320-(153+12))/2 = 77. Adding half an item then gives 102, because items are drawn
		// VCENTER at that y.
		menuTop=(screenHeight-(menuImages[0].getHeight()*3+(menuGap*2)))/2;
		
		menuTop+=menuImages[0].getHeight()/2;
		menuLeft=screenWidth*10/100;
	

	}
	
	protected void paint(Graphics g) {
		// Sets the shared skip flag to 1 on every paint. returnFromAd does nothing while this flag
		// is 2.
		Midlet.mid.fulladSkipAction=1;
		g.drawImage(splashImage, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
		if (overlayImage != null) {
			g.drawImage(overlayImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER
					| Graphics.VCENTER);
		}
		int menuStringY=menuTop;
	if(state==menuState){
		g.drawImage(splashImage, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
	
		// Items 0 to 2 fill the first column. Items from 3 onward restart at menuTop in a second
		// column at x = menuLeft + item width + menuLeft. Selections of -1, menuCount or
		// menuCount+1 draw no selector.
		for(int i=0;i<menuCount;i++){
			
			// the second column starts again at the top
			if(i==3){
				menuStringY=menuTop;
			}
		
			
			if(selectedItem==i){
				if(i<=2){
					g.drawImage(selectorImage, menuLeft-5, menuStringY, Graphics.LEFT|Graphics.VCENTER );
				}else{
					g.drawImage(selectorImage, (menuLeft-5)+menuImages[i].getWidth()+menuLeft, menuStringY, Graphics.LEFT|Graphics.VCENTER );
				}
				
			}
			
			if(i<=2){
				g.drawImage(menuImages[i], menuLeft, menuStringY, Graphics.LEFT|Graphics.VCENTER );
				menuStringY=menuStringY+menuGap+menuImages[i].getHeight();
			}else{
				g.drawImage(menuImages[i], menuLeft+menuImages[i].getWidth()+menuLeft, menuStringY, Graphics.LEFT|Graphics.VCENTER );
				menuStringY=menuStringY+menuGap+menuImages[i].getHeight();
			}
		}

		// Menu and page screens draw ads inactive. Only textState switches them active.
		adManager.setActive(false);
		adManager.draw(g, 0, 0);
		
	}else if(state==pageOneState){
		
		g.setColor(0x3C0F01);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xFFFFFF);
		pageView.draw(g);
	
		// Restores a full-screen clip before the ads and back image are drawn.
		g.setClip(0, 0, screenWidth, screenHeight);
		adManager.setActive(false);
		adManager.draw(g, 0, 0);
		if(Midlet.isNokiaAsha501()){
		}else{
			g.drawImage(backImage, screenWidth, screenHeight, Graphics.BOTTOM|Graphics.RIGHT);
		}
	}else if(state==pageTwoState){
	
		g.setColor(0x3C0F01);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xFFFFFF);
		pageView.draw(g);
	
		g.setClip(0, 0, screenWidth, screenHeight);
		adManager.setActive(false);
		adManager.draw(g, 0, 0);
		
		if(Midlet.isNokiaAsha501()){
		}else{
			g.drawImage(backImage, screenWidth, screenHeight, Graphics.BOTTOM|Graphics.RIGHT);
		}
	}else if(state==infoState){

		g.setColor(0x3C0F01);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xFFFFFF);
		// The info block starts two font heights above the centre, with lines one font height plus
		// 5 pixels apart. The privacy image sits below the fourth line.
		int tempHeight=(screenHeight/2)-(font.getHeight()*2);
		System.out.println("ConfigValue.AppNAme"+Config.appName+"ConfigValue.AppVer"+Config.appVersion+
				"ConfigValue.VenderName"+Config.vendorName);
		g.drawString(Config.appName, (screenWidth/2), tempHeight, Graphics.HCENTER|Graphics.TOP );
		g.drawString(Config.appVersion, (screenWidth/2), tempHeight+font.getHeight()+5, Graphics.HCENTER|Graphics.TOP );
		g.drawString("Developed By", (screenWidth/2), tempHeight+2*(font.getHeight()+5), Graphics.HCENTER|Graphics.TOP );
		g.drawString(Config.vendorName, (screenWidth/2), tempHeight+3*(font.getHeight()+5), Graphics.HCENTER|Graphics.TOP );
		if(selectedItem==2){
			g.drawImage(privacyPolicySelectedImage, (screenWidth/2), tempHeight+4*(font.getHeight()+5)+(privacyPolicySelectedImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER );	
			}else{
				g.drawImage(privacyPolicyImage, (screenWidth/2), tempHeight+4*(font.getHeight()+5)+(privacyPolicySelectedImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
			}
		adManager.setActive(false);
		adManager.draw(g, 0, 0);
		if(Midlet.isNokiaAsha501()){
			
		}else{
			g.drawImage(backImage, screenWidth, screenHeight, Graphics.BOTTOM|Graphics.RIGHT);
		}
	}else if(state==textState){

		adManager.setActive(true);
		// If no full-screen ad is drawn, the pending screen is entered at once.
		if (!adManager.drawFullScreenAd(g)) {
		returnFromAd();
		}
	}
	}


	protected void pointerPressed(int x, int y )
	{
		// Stores the press y as the reference for drag direction, and restarts the drag counter.
		pointerY = y;
		dragCount=0;
		
		if(state==infoState){
			int tempHeight=(screenHeight/2)-(font.getHeight()*2);
			
			// Repeats the privacy image position from paint, so a tap inside that rectangle opens
			// the privacy URL.
			int privacyY =tempHeight+(4*(font.getHeight()+5))+(privacyPolicySelectedImage.getHeight()/2);
			if(x> (screenWidth/2)-(privacyPolicySelectedImage.getWidth()/2) && x< (screenWidth/2)+(privacyPolicySelectedImage.getWidth()/2) ){
				if(y>(privacyY-(privacyPolicySelectedImage.getHeight()/2)) && y<(privacyY+(privacyPolicySelectedImage.getHeight()/2))){
					Midlet.mid.iOpenUrl(Constants.privacyUrl);
				}
			}
		}
		
	if(state ==menuState){
			int menuStringY=menuTop;
			
			// Rebuilds the paint layout to hit-test each item. A hit selects the item and fires
			// key -5, exactly like the select key.
			for(int i=0;i<menuCount;i++){
				
				if(i==3){
					menuStringY=menuTop;
				}
				int menuStringX=0;
				if(i<=2){
					menuStringX=menuLeft;
				}else{
					menuStringX=menuLeft+menuImages[i].getWidth()+menuLeft;
				}
				
				if(x>menuStringX && x<menuStringX+menuImages[0].getWidth() 
						&& y>(menuStringY-(menuImages[i].getHeight()/2)) &&  y<(menuStringY+(menuImages[i].getHeight()/2))){
					selectedItem=i;
					keyPressed(-5);
				}

				menuStringY=menuStringY+menuGap+menuImages[i].getHeight();
			}
	}
	// A tap in the bottom-right back image area acts as key -7. It clears ad focus and returns
	// without forwarding the tap to AdManager.
	if(!Midlet.isNokiaAsha501()){
		if(y >(screenHeight-backImage.getHeight()) && y <screenHeight && x>(screenWidth-backImage.getWidth()) && x<screenWidth){
			keyPressed(-7);
            // Clear ad focus
            adManager.setFocus(false, false);
            return;
		}
	}
	
	repaint();
	
	// Delegate pointer events to AdManager
	adManager.pointerPressed(x, y);
	}
	
	 private int pointerY=0;
	 private int dragCount =0;
	protected void pointerDragged( int x, int y )
	{
	   dragCount++;
	   // Only every fourth drag event moves the selection. Direction is measured from the press
	   // point, since pointerY is not updated while dragging: an upward drag gives -1 and a
	   // downward drag gives -2.
	   if ( dragCount % 4 == 0 ) {
	   	if ( pointerY > y ) {
	   		keyPressed(-1);
	   	} else {
	   		keyPressed(-2);
	   	}
	   }
	}
protected void keyPressed (int keyCode ){
	if(state==menuState){
		
		// With menuCount 5, pressing up steps 0 → -1 (top ad) → 5 (bottom ad) → 4. Pressing down
		// steps 4 → 5 (bottom ad) → 6 (top ad) → 0.
		if(keyCode==-1){
			// Selection values outside the drawn items stand for ad focus: -1 and menuCount+1
			// focus the top ad and menuCount the bottom ad.
			if(selectedItem<=-1){
				selectedItem=menuCount;
			}else{
				selectedItem--;
			}
			if(selectedItem==-1){
				adManager.setFocus(true, false);

			}else if(selectedItem==menuCount){
				adManager.setFocus(false, true);

			}else{
				adManager.setFocus(false, false);
			}
		}else if (keyCode==-2){
			if(selectedItem>=menuCount+1){
				selectedItem=0;
			}else{
				selectedItem++;
			}
			if(selectedItem==menuCount){
				adManager.setFocus(false, true);

			}else if(selectedItem==menuCount+1){
				adManager.setFocus(true, false);
				
			}else{
				adManager.setFocus(false, false);
			}
		}else if(keyCode==-5){
			// Entries 1 to 3 do not switch screens directly. They pass through textState so the ad
			// is shown before the pending screen.
			if(selectedItem==0){
				midlet.callGame();
				
			}else if(selectedItem==1){
				pendingState=pageOneState;
				state=textState;
				
				pageView.setText(Constants.pageOneText);
				// Centres the text vertically: y = screenHeight/2 − textHeight/2.
				pageView.setPosition(ImageScaler.percentOf(screenWidth, 2), (screenHeight/2)-(pageView.getTextHeight()/2));
				
			}else if(selectedItem==2){
				pendingState=pageTwoState;
				state=textState;
				
				pageView.setText(Constants.pageTwoText);
				pageView.setPosition(ImageScaler.percentOf(screenWidth, 2), (screenHeight/2)-(pageView.getTextHeight()/2));
			}else if(selectedItem==3){
	
				pendingState=infoState;
				state=textState;
				
				
			}else if(selectedItem==4 && menuCount==5){
				midlet.midpStop();
			}
			
			
		}
	}else if(state==pageOneState || state==pageTwoState){
		// On the text pages, up and down scroll the text and move ad focus to the top or bottom
		// ad, fixing selectedItem at 1 or 2.
		if(keyCode==-1){
			pageView.scrollUp();
			selectedItem=1;
			if(selectedItem==1){
				adManager.setFocus(true, false);

			}else{
				adManager.setFocus(false, false);
			}
		}else if(keyCode==-2){

			pageView.scrollDown();
			selectedItem=2;
			if(selectedItem==2){
				adManager.setFocus(false, true);

			}else{
				adManager.setFocus(false, false);
			}
			
		}else if(keyCode==-5){
			if(selectedItem==1){
				
			}else if(selectedItem==1){
				
			}else if(selectedItem==2){
				
			}
			
		}
	
		
		
	}else if(state==infoState){
		// Selection wraps between 1 (top ad), 2 (privacy image) and 3 (bottom ad). Up from 1 gives
		// 3, and down from 3 gives 1.
		if(keyCode==-1){
			if(selectedItem<=1){
				selectedItem=3;
			}else{
				selectedItem--;
			}
			if(selectedItem==1){
				adManager.setFocus(true, false);
			}else if(selectedItem==3){
				adManager.setFocus(false, true);

			}else{

				adManager.setFocus(false, false);
			}
		}else if (keyCode==-2){
			if(selectedItem>=3){
				selectedItem=1;
			}else{
				selectedItem++;
			}
			if(selectedItem==1){

				adManager.setFocus(true, false);
			}else if(selectedItem==3){

				adManager.setFocus(false, true);
			}else{

				adManager.setFocus(false, false);
			}
		}else if(keyCode==-5){
			if(selectedItem==1){
				
			}else if(selectedItem==1){
				
			}else if(selectedItem==2){
				Midlet.mid.iOpenUrl(Constants.privacyUrl);
			}else if(selectedItem==3){

			}
		}
	}
	
	// Key -7 returns to the menu from any state, and the midlet is asked to show this canvas
	// again.
	if(keyCode==-7){
		state=menuState;
		midlet.callMainCanvas();
		
	}
	
	// Repaints first, then always forwards the key to AdManager.
	repaint();
	
	// Delegate key events to AdManager
	adManager.keyPressed(keyCode);
}
    /**
     * Builds one ARGB pixel per screen position with alpha 0x55, about a third opaque. A 240x320
     * screen needs 76,800 ints. The image is drawn over the splash background on every screen.
     */
    private Image createOverlayImage() {
            int[] rgbData = new int[screenWidth * screenHeight];
            for (int i = rgbData.length; i-- != 0;) {
                    rgbData[i] = 0x550000FF; // translucent blue
            }
            return Image.createRGBImage(rgbData, screenWidth, screenHeight, true);
    }

    /**
     * Moves to whichever screen was pending. Afterwards pendingState is -1, so a repeated call
     * leaves the state unchanged.
     */
    public void returnFromAd() {
    	if(Midlet.mid.fulladSkipAction==2){
    		return;
    	}
		if(pendingState==pageOneState){
			state=pageOneState;
		}else if(pendingState==pageTwoState){
			state=pageTwoState;
		}else if(pendingState==infoState){
			state=infoState;
		}
		pendingState=-1;
		repaint();
	}
    
    public void refresh(){
        repaint();
    }
	/**
	 * The BACK command leaves the app from the menu. On any other screen it behaves like key -7.
	 */
	@Override
	public void commandAction(Command c, Displayable arg1) {
		if(c==backCommand){
			if(state==menuState){
                Midlet.mid.midpStop();
			}else{
				keyPressed(-7);
			}
		}
	}
}
