/*
 * Runs an age calculator screen: the user types a date of birth into a text Form, commandAction
 * range-checks it, and calculateAge turns it into years, months and days for a result screen. The
 * static screen field picks which of the two screens paint draws and which branch keyPressed and
 * pointerPressed take. selectedButton holds the highlighted button, and dateEntered decides
 * whether the entry prompt or the typed date is shown. adManager is created first and receives
 * every key and touch. Each back action clears the stored date with resetState before handing
 * control to Midlet.mid.callMainCanvas().
 */
package age;

import java.util.Calendar;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import java.io.IOException;

final class AgeCalculatorCanvas extends Canvas implements CommandListener, smapps.g
{
	private int screenHeight;
	private int screenWidth;
	private Image backgroundImage;
	private Image backImage;
	private Image submitImage;
	private Image[] selectImages;
	private Form dateForm;
	private TextField dayField;
	private TextField monthField;
	private TextField yearField;
	private Command okCommand;
	private Command backCommand;
	private Command yesCommand;
	private boolean dateEntered = false;
	private Alert warningAlert;
	private String warningText;
	/**
	 * Static, so the current screen (0 for date entry, resultScreen for the result) outlives this
	 * instance and is shared by every instance of the class.
	 */
	private static int screen = 0;
	private int frame = 0;
	private int resultScreen=1;
	int years = 0;
	int months = 0;
	int days = 0;
	private Timer timer;
	private RepaintTask refreshTask;	
	private Image enterDobImage;
	private smapps.e adManager;
	private PageView textBlock;
	private int topBarHeight;
	private int bottomBarHeight;
	/**
	 * Highlight index: 0 is the date prompt, 1 is submit and 2 is back. keyPressed also moves it
	 * outside 0–2, where paint draws no highlight and only the flags passed to
	 * adManager.a(boolean, boolean) change.
	 */
	private int selectedButton = 0;
	/**
	 * Wrap bound for forward moves: once selectedButton reaches lastButton+1 (6), the next forward
	 * key wraps it back to the start of its cycle.
	 */
	private int lastButton = 5;
	private Font font = Font.getFont (Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM );	
	/**
	 * Raw field text from the form, kept so the date can be drawn as typed; null until the first
	 * OK and again after resetState.
	 */
	private String dayText;
	private String monthText;
	private String yearText;
	/**
	 * Parsed birth date with a 1-based month; commandAction sets all three to 0 when any field
	 * fails to parse.
	 */
	int birthDay;
	int birthMonth;
	int birthYear;
	
	public final void addCommand(final Command cmd)
	{
		 super.addCommand(cmd);
	}
	
	public AgeCalculatorCanvas(Midlet midlet) 
	{
		setFullScreenMode(true);
		this.screenHeight = getHeight();
		this.screenWidth = getWidth();
		
		adManager = smapps.e.a(midlet,screenWidth, screenHeight, this,this,"yes");	
		textBlock = new PageView();
		
		synchronized (this) 
		{					
			if (timer == null) {
				timer = new Timer();
				refreshTask = new RepaintTask(this);
				// Runs a RepaintTask on this canvas at once and then every 100 ms.
				timer.schedule(refreshTask, 0, 100);
			}
		}
		
			// Must follow the creation of adManager, because loadResources reads its bar heights.
			loadResources();
		}
	

	private void loadResources() 
	{
		try 
			{
				// All three highlight images come from the same resource. The first two get the
				// same scale arguments as the prompt and submit images; the third gets width
				// argument 41, against 38 for the back image.
				this.selectImages = new Image[3];
				
				for(int i=0;i<=2;i++)
				{
					this.selectImages[i] = Image.createImage("/res/game/selct.png");
				}
		
				this.selectImages[0] = ImageScaler.scale(this.selectImages[0],ImageScaler.percentOf(screenWidth,62), ImageScaler.percentOf(screenHeight,9));
				this.selectImages[1] = ImageScaler.scale(this.selectImages[1],ImageScaler.percentOf(screenWidth,62), ImageScaler.percentOf(screenHeight,9));
				this.selectImages[2] = ImageScaler.scale(this.selectImages[2],ImageScaler.percentOf(screenWidth,41), ImageScaler.percentOf(screenHeight,9));
				this.backgroundImage = Image.createImage("/res/game/bg.png");
				this.backImage = Image.createImage("/res/game/back.png");				
				this.submitImage = Image.createImage("/res/game/submit.png");
				this.enterDobImage = Image.createImage("/res/game/enter-DOB.png");
				this.backgroundImage = ImageScaler.scale(backgroundImage,ImageScaler.percentOf(screenWidth,100), ImageScaler.percentOf(screenHeight,100));				
				this.enterDobImage = ImageScaler.scale(enterDobImage,ImageScaler.percentOf(screenWidth,62), ImageScaler.percentOf(screenHeight,9));
				this.submitImage = ImageScaler.scale(submitImage,ImageScaler.percentOf(screenWidth,62), ImageScaler.percentOf(screenHeight,9));
				this.backImage = ImageScaler.scale(this.backImage,ImageScaler.percentOf(screenWidth,38), ImageScaler.percentOf(screenHeight,9));
				this.topBarHeight = adManager.a_2();
				this.bottomBarHeight = adManager.b();
				// The text area is the screen height less both bar heights; e.g. a 320-pixel
				// screen with two 30-pixel bars gives 260, and the block is sized 10 pixels
				// shorter at 250.
				int textAreaHeight = screenHeight - (topBarHeight + bottomBarHeight);
				textBlock.setSize(ImageScaler.percentOf(screenWidth,96),textAreaHeight-10);
				textBlock.setPosition(ImageScaler.percentOf(screenWidth,2), screenHeight/2);				
			} 
			catch (IOException exp)	
			{
				// A failed load only prints the trace, so that image and every assignment after it
				// in the try block stay unset.
				exp.printStackTrace();
			}				 		
	}

	
	protected final void paint(final Graphics g) 
	{
		System.out.println("screen=="+screen);
		// On the entry screen, a complete entry draws the typed date in place of the prompt image,
		// and the highlights cover submit (1) and back (2). Otherwise the prompt image is shown,
		// and the highlights cover it (0) and back (2).
		if (screen == 0) 
		{
			g.setColor(0xffffff);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(backgroundImage, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
			adManager.a(g, 0, 0);
			adManager.a(false);
			
			if((dateEntered) && (dayText!=null) && (monthText!=null) &&  (yearText!=null) )
			{
				if((dayText!=null) || (monthText!=null) || (yearText!=null) )
				{
					// Box at the same place and size as the prompt image drawn in the other
					// branch, with one extra pixel on each side.
					g.fillRect(screenWidth/2-1-(enterDobImage.getWidth()/2), screenHeight/2-1-(enterDobImage.getHeight()/2),enterDobImage.getWidth()+2, enterDobImage.getHeight()+2);
					g.drawImage(backImage, screenWidth/2, screenHeight-(screenHeight/4),Graphics.TOP|Graphics.HCENTER);
					g.drawImage(submitImage, screenWidth/2,screenHeight/2+enterDobImage.getHeight(),Graphics.TOP|Graphics.HCENTER);
					
					if(selectedButton == 1)
						g.drawImage(selectImages[1], screenWidth/2-2, screenHeight/2+enterDobImage.getHeight()-2,Graphics.TOP|Graphics.HCENTER);
					
					if(selectedButton == 2)
						g.drawImage(selectImages[2], screenWidth/2, screenHeight-(screenHeight/4)-2,Graphics.TOP|Graphics.HCENTER);
					
					g.setColor(0x000000);
					// The y value reduces to h/2 - 1 - font.getHeight()/2 because the two
					// half-heights of the prompt image cancel; e.g. h=320 with a 16-pixel font
					// gives y=151 with TOP anchoring.
					g.drawString(dayText+"/"+monthText+"/"+yearText, screenWidth/2-1, screenHeight/2-1-(enterDobImage.getHeight()/2)+enterDobImage.getHeight()/2-font.getHeight()/2,Graphics.TOP|Graphics.HCENTER);				
				}			
				
			}
			else
			{
				g.fillRect(screenWidth/2-1-(enterDobImage.getWidth()/2), screenHeight/2-1-(enterDobImage.getHeight()/2),enterDobImage.getWidth()+2, enterDobImage.getHeight()+2);
				g.drawImage(enterDobImage, screenWidth/2, screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(backImage, screenWidth/2, screenHeight-(screenHeight/4),Graphics.TOP|Graphics.HCENTER);
				g.drawImage(submitImage, screenWidth/2,screenHeight/2+enterDobImage.getHeight(),Graphics.TOP|Graphics.HCENTER);
				
				if(selectedButton == 0)
					g.drawImage(selectImages[0], screenWidth/2-2, screenHeight/2-2,Graphics.HCENTER|Graphics.VCENTER);
				
				if(selectedButton == 2)
					g.drawImage(selectImages[2], screenWidth/2, screenHeight-(screenHeight/4)-2,Graphics.TOP|Graphics.HCENTER);
				
			}			
		} 
		else if (screen == resultScreen)
		{
			// On the result screen only the back button is drawn, highlighted when selectedButton
			// is 2.
			g.setColor(0xff);
			g.fillRect(0, 0, screenWidth, screenHeight);
			
			g.drawImage(backgroundImage, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
			adManager.a(g, 0, 0);
			adManager.a(false);
			
			g.drawImage(backImage, screenWidth/2, screenHeight-(screenHeight/4),Graphics.TOP|Graphics.HCENTER);
			
			if(selectedButton == 2)
				g.drawImage(selectImages[2], screenWidth/2-2, screenHeight-(screenHeight/4)-2,Graphics.TOP|Graphics.HCENTER);
			
			g.setColor(0xffffff);		
			// The sentence is rebuilt on every repaint from the values calculateAge left in years,
			// months and days, then repositioned so its measured height is centred vertically.
			textBlock.setText("You are "+years+" years "+months+" months and "+days+" days old.");
			textBlock.setPosition(ImageScaler.percentOf(screenWidth,2), screenHeight/2-((textBlock.getTextHeight())/2));			
			textBlock.draw(g);
			g.setClip(0,0,screenWidth,screenHeight);			
		}
	}
	

	protected final void keyPressed(final int keyCode) 
	{
		// adManager sees every key before this screen updates its selection.
		adManager.b(keyCode);
		if (screen == 0) 
		{
			// Key -1 steps backward and key -2 forward, with skips. Without a date the cycles are
			// 3,2,0,-1,-2,3 and 0,2,3,4,5,6,0; with a date they are 3,2,1,-1,-2,3 and
			// 1,2,3,4,5,6,1.
			if(keyCode == -1)
			{
			
				
				if(dateEntered)
				{
					if(selectedButton < -1)
						selectedButton = 3;
					else if(selectedButton != 1)
						selectedButton--;
					else
						selectedButton-=2;
					
					// Backward moves flag adManager with (true,false) at -1 and (false,true) at 3;
					// any other index clears both.
					if(selectedButton == -1)
						adManager.a(true, false);
					else if(selectedButton == 3)
						adManager.a(false, true);	
					else
						adManager.a(false, false);
				}
				else
				{
					if(selectedButton < -1)
						selectedButton = 3;
					else if(selectedButton != 2)
						selectedButton--;
					else
						selectedButton-=2;
					
					if(selectedButton == -1)
						adManager.a(true, false);
					else if(selectedButton == 3)
						adManager.a(false, true);	
					else
						adManager.a(false, false);
				}
				
			}
			else if(keyCode == -2)
			{				
				
				if(dateEntered)
				{
					if(selectedButton >= lastButton+1)
						selectedButton = 1;
					else
						selectedButton++;
					
					// Forward moves use 3 for (false,true) and 4 for (true,false); any other index
					// clears both flags.
					if(selectedButton == 3)
						adManager.a(false, true);
					else if(selectedButton == 4)
						adManager.a(true, false);	
					else
						adManager.a(false, false);
				}
				else
				{
					if(selectedButton >= lastButton+1)
						selectedButton = 0;
					else if(selectedButton != 0)
						selectedButton++;
					else
						selectedButton+=2;
					
					if(selectedButton == 3)
						adManager.a(false, true);
					else if(selectedButton == 4)
						adManager.a(true, false);	
					else
						adManager.a(false, false);
				}
			}
			else if(keyCode == -5)
			{
				
				// Key -5 acts on the highlight: 0 opens the date form, 1 computes the age against
				// the current time and switches to the result screen, and 2 returns to the main
				// canvas.
				if(selectedButton == 0)
				{
					showDateForm();
				}
				else if(selectedButton == 1)
				{
					calculateAge(Calendar.getInstance());
					screen = resultScreen;
				}
				else if(selectedButton == 2)
				{
					Midlet.mid.callMainCanvas();
				}
			}
		}
		else if(screen == resultScreen)
		{
			// Here only the back highlight (2) reacts to key -5; it clears the selection, the date
			// flag, the screen and the stored values before leaving.
			if(keyCode == -5)
			{
				if(selectedButton == 2)
				{
					selectedButton = 0;
					dateEntered = false;
					screen = 0;
					resetState();
					Midlet.mid.callMainCanvas();
				}
			}
			else if(keyCode == -1)
			{
				// Result-screen cycles: key -1 goes 2,-1,-2,3,2 and key -2 goes 2,5,6,2. Both pass
				// through values that only change the adManager flags.
				if(selectedButton < -1)
					selectedButton = 3;
				else if(selectedButton != 2)
					selectedButton--;
				else
					selectedButton-=3;
				
				if(selectedButton == -1)
					adManager.a(true, false);
				else if(selectedButton == 3)
					adManager.a(false, true);	
				else
					adManager.a(false, false);
			}
			else if(keyCode == -2)
			{
				
				if(selectedButton >= lastButton+1)
					selectedButton = 2;
				else if(selectedButton != 2)
					selectedButton++;
				else
					selectedButton+=3;
				
				if(selectedButton == 3)
					adManager.a(false, true);
				else if(selectedButton == 4)
					adManager.a(true, false);	
				else
					adManager.a(false, false);
			}
		}
	}
	public final void a()
	{
	}
	
	// Redraw request from the ad manager.
	public final void b()
	{
		repaint();
	}

	
	protected final void pointerPressed(final int x,final int y) 
	{
		System.out.println("inside pointer press");
		
		// Before a valid date exists, only a touch strictly inside the centred prompt image opens
		// the form.
		if(!(dateEntered))
		{
			if(x>(screenWidth/2)-(enterDobImage.getWidth()/2) && 
				x< ((screenWidth/2)+(enterDobImage.getWidth()/2)) && y>((screenHeight/2)-(enterDobImage.getHeight()/2)) &&
				y<((screenHeight/2)+(enterDobImage.getHeight()/2)) )
			{
				System.out.println("inside condition");
				showDateForm();
			}
			
		}
		else
		{
			
			// The submit hit box spans the submit width around the centre line and submitH/2 above
			// and below y = h/2 + dobH; e.g. h=320 with both heights 29 gives y from 175 to 203,
			// both excluded.
			if((dateEntered) && x>(screenWidth/2)-(submitImage.getWidth()/2) && 
					x< ((screenWidth/2)+(submitImage.getWidth()/2)) && y>((screenHeight/2)+(enterDobImage.getHeight())-(submitImage.getHeight()/2)) &&
					y<((screenHeight/2)+(enterDobImage.getHeight())+(submitImage.getHeight()/2)) )
				{
					System.out.println("aaaaaaaaaaaaaaaaaaaaggggggggggggggggggggggggggeeeeeeeeeeeeeeeeeeeeee");
					calculateAge(Calendar.getInstance());		
					screen=resultScreen;
				}
		}
		
		// Touches reach adManager after the submit check and before the back check.
		adManager.a(x, y);
		
		// The back hit box is centred on y = 3h/4, e.g. 240 ± backH/2 on a 320-pixel screen, and
		// it is tested on both screens.
		if(screen==resultScreen || screen==0)
		{
			if(x>(screenWidth/2)-(backImage.getWidth()/2) && 
					x< ((screenWidth/2)+(backImage.getWidth()/2)) && y>((screenHeight-(screenHeight/4))-(backImage.getHeight()/2)) &&
					y<((screenHeight-(screenHeight/4))+(backImage.getHeight()/2)) )
			{
				dateEntered = false;
				screen=0;
				resetState();
				Midlet.mid.callMainCanvas();
			}
				
		}		
	}
	
		
	private void showDateForm()
	{
   
       	
       System.out.println("i m here");     
       
        // Short labels are used only when the width is under 240 and the height is under 400, so a
        // 240x320 screen gets the long labels.
        if(screenWidth < 240 && screenHeight < 400)
        {
        	dateForm = new Form("FILL DD/MM/YYYY");
    		dayField = new TextField("DD:","",2,TextField.NUMERIC);
    		monthField = new TextField("MM:","",2,TextField.NUMERIC);
    		yearField = new TextField("YY:","",4,TextField.NUMERIC);       
        }
        else
        {
        	dateForm = new Form("FILL YOUR AGE IN DD/MM/YYYY");
    		dayField = new TextField("ENTER DATE OF BIRTH:","",2,TextField.NUMERIC);
    		monthField = new TextField("ENTER MONTH OF BIRTH:","",2,TextField.NUMERIC);
    		yearField = new TextField("ENTER YEAR OF BIRTH:","",4,TextField.NUMERIC);       
        }	
        
        // The form, fields and commands are recreated on every call, so commandAction compares
        // against the latest instances and the fields always start empty.
        backCommand = new Command("BACK",Command.BACK, 0);
		okCommand = new Command("OK",Command.OK, 1);		
		dateForm.append(dayField);
		dateForm.append(monthField);
		dateForm.append(yearField);		
		dateForm.addCommand(okCommand);
		dateForm.addCommand(backCommand);
		dateForm.setCommandListener(this);
        Midlet.mid.display.setCurrent(dateForm);           
		
	}

	public final void commandAction(Command command, Displayable displayable) 
	{
		if(command == okCommand)
		{
			dayText = dayField.getString();
			monthText = monthField.getString();
 			yearText =  yearField.getString();
			
			// If every field is empty, nothing is parsed and the earlier birth values remain, but
			// the emptiness checks below still reject the entry.
			if(dayText.length()!=0 || monthText.length()!=0 || yearText.length()!=0)
			{
				try
				{
					birthDay = Integer.parseInt(dayField.getString());
					birthMonth = Integer.parseInt(monthField.getString());
					birthYear = Integer.parseInt(yearField.getString());
				}
				catch (NumberFormatException exp)
				{
					// an empty or malformed field fails the range check below
					birthDay = 0;
					birthMonth = 0;
					birthYear = 0;
				}
			}			
							
			// Needs every field non-empty, day 1–31, month 1–12 and year 1920–2013; e.g. 15/3/2000
			// passes, while 0/3/2000 or 15/3/1919 fails.
			boolean date = (dayText.length()!=0) && 	(birthDay>0 && birthDay<=31) && (monthText.length()!=0) &&  (birthMonth>0 && birthMonth <=12) && 
			(yearText.length()!=0) && (birthYear>=1920 && birthYear <=2013);
			
				if(date)
				{
					// With dateEntered set, paint shows the typed date and the submit button
					// instead of the prompt image.
					dateEntered = true;
					Midlet.mid.callGame();
				}
				else
				{
					System.out.println("i m here");	
					dateEntered = false;
					
					// A new alert and a new YES command are built each time; YES reopens a fresh,
					// empty date form.
					warningAlert = new Alert("warning");
					warningAlert.setType(AlertType.WARNING);
					yesCommand = new Command("YES",Command.EXIT, 1);
					warningAlert.addCommand(yesCommand);
					warningText=" please enter the right date all field are mandtory" +
							"date should be in between 1-31,month should be in between 1-12,year should be in between 1920-2013";
					warningAlert.setString(warningText);
					warningAlert.setTimeout(Alert.FOREVER);
					warningAlert.setCommandListener(this);
					Midlet.mid.display.setCurrent(warningAlert);				
				}
					
		}
		
		if(command == yesCommand)
		{
			System.out.println("you are here");
			
			showDateForm();
		}
		
		
		if(command == backCommand)
		{
			// Leaves the form without touching the stored date or dateEntered.
			Midlet.mid.callGame();
		}
		
		
	 
	}
	
	/**
	 * Computes the age by borrowing: a birth month later in the year costs a year, a birth day
	 * later in the month costs a month, and the days then borrow the length of the month before
	 * now. E.g. born 15/3/2000 and now 10 Jan 2013: years 13, months 0-2=-2 so years 12 and months
	 * 10, then day 10<15 so months 9. December has 31 days, giving (31-15)+10=26 days.
	 */
	void calculateAge(Calendar now) 
	{	
		
    	int daysInMonth = 0;
    	
    	int daysInMonths[] = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    	// Starts from the current instant, so the fields not set here, such as the time of day,
    	// are taken from now.
    	Calendar birthDate = Calendar.getInstance();
    	birthDate.set(Calendar.YEAR, birthYear);
    	// Calendar months are 0-based, hence birthMonth - 1.
    	birthDate.set(Calendar.MONTH, birthMonth - 1);
    	birthDate.set(Calendar.DAY_OF_MONTH, birthDay);
    	
    	years = (now.get(Calendar.YEAR)) - (birthDate.get(Calendar.YEAR)) ;
    	months =  (now.get(Calendar.MONTH)) - (birthDate.get(Calendar.MONTH)) ;
    	
    	if (months < 0) 
    		{
    			--years;
    			months =  (12 - (birthDate.get(Calendar.MONTH)))+ (now.get(Calendar.MONTH));
    			
    			if(now.get(Calendar.DATE) <  (birthDate.get(Calendar.DATE)))
            		months--;		
    		} 
    
    	else if (months == 0 && now.get(Calendar.DATE) < (birthDate.get(Calendar.DATE))) 
    		{
    			// Same month with the birth day not yet reached means the year is incomplete, so
    			// the count is 11 months.
    			years--;
    			months = 11;
    		}
    	else if (now.get(Calendar.DATE) < (birthDate.get(Calendar.DATE)))
    		months--;

        	if (now.get(Calendar.DATE) > birthDate.get(Calendar.DATE) ) 
            	{
        			days = (now.get(Calendar.DATE) ) - (birthDate.get(Calendar.DATE) );
            	} 
            else if (now.get(Calendar.DATE) < (birthDate.get(Calendar.DATE))) 
            	{
            	// Gregorian leap rule on the current year; Calendar.MONTH 2 is March, whose
            	// preceding month is February, so it gets 29 days.
            	if (now.get(Calendar.YEAR) % 4 == 0 && now.get(Calendar.YEAR) % 100 != 0 || now.get(Calendar.YEAR)% 400 == 0)
                {
                    if(now.get(Calendar.MONTH) == 2)
                    {
                    	daysInMonth = 29;
                    }
                    else
                    {
                    	// (MONTH + 11) % 12 picks the previous month, so January (0) maps to index
                    	// 11, December.
                    	daysInMonth = daysInMonths[(now.get(Calendar.MONTH) + 11) % 12] ;
                    }
                } 
            
                else   
                {
                	daysInMonth = daysInMonths[(now.get(Calendar.MONTH) + 11) % 12] ;
                }
            	
            	// A birth day past the end of that month counts from its last day.
            	days = (daysInMonth - Math.min(daysInMonth, birthDate.get(Calendar.DATE))) + (now.get(Calendar.DATE));
            
            	} 
            else 
            	{
            		// The same day of the month gives zero days.
            		days = 0;
            	}

    	System.out.println("The age is : " + years+ " years, " + months+ " months and " + days+" days");		
	}

	 private void resetState()
	 {
			// Clears the computed age and the stored birth date; callers reset dateEntered and
			// screen themselves.
			years = 0;
			months = 0;
			days = 0;
			dayText = null;
			monthText = null;
			yearText = null;
			birthDay = 0;
			birthMonth = 0;
			birthYear = 0;
	 }
}
