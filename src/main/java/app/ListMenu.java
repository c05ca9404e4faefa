/*
 * Draws a vertical menu of strings over the owner's splash and moves a selection through it in
 * response to key codes. setup must run before paint or handleKey, since it stores the items and
 * derives the row pitch, the number of visible rows and the first row's y from the bar image
 * height and the given size. paint draws items from firstVisible down, highlighting selectedItem;
 * handleKey moves selectedItem and firstVisible and, when AdManager reports ads enabled, extends
 * the cycle with two ad positions past the items and sets AdManager's focus flags for them.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import unnamed.AdManager;

public final class ListMenu
{
	
	/**
	 * Both fonts are small system fonts: plain for ordinary labels, bold for the title, the
	 * selected label and any label equal to Free Apps.
	 */
	private Font plainFont;
	
	private Font boldFont;
	
	/**
	 * Set only by setup; paint and handleKey read it with no null check, so setup has to come
	 * first.
	 */
	private String[] items;
	

	/**
	 * Ranges over 0 to items.length - 1 without ads; with ads enabled, items.length and
	 * items.length + 1 stand for the first and second ad slots.
	 */
	public int	selectedItem;
	
	/**
	 * Row pitch in pixels: the selected bar image's height plus 5, set in setup.
	 */
	private int	itemHeight;
	
	private String title;
	
	/**
	 * Rows that fit between yOffset and the bottom, less one; handleKey scrolls once the selection
	 * passes this many rows below firstVisible.
	 */
	private int visibleItems;

	/**
	 * Y of the first drawn row; setup keeps it at or below yOffset.
	 */
	private int firstY;

	private int w;

	private int h;
	
	/**
	 * Top of the clip used for item rows in paint, and the floor for firstY.
	 */
	private int yOffset;

	
	private int xOffset;
	private MainCanvas owner;
	/**
	 * Index of the item drawn on the first row; paint starts its loop here.
	 */
	private int firstVisible;
	
	public ListMenu(MainCanvas owner)
	{
		
		plainFont = Font.getFont(Font.FACE_SYSTEM,
												 Font.STYLE_PLAIN,
												 Font.SIZE_SMALL);

		boldFont = Font.getFont(Font.FACE_SYSTEM,
												 Font.STYLE_BOLD,
												 Font.SIZE_SMALL);

		
		selectedItem = 0;
		itemHeight = 0;
		title = " ";
		visibleItems = 0;
		firstVisible = 0;
		yOffset = 0;
		xOffset = 0;
		this.owner = owner;
	}
	

	/**
	 * With h = 320, five items and a 25-pixel bar: yOffset = 64 - 1 = 63, itemHeight = 30,
	 * visibleItems = 257 / 30 - 1 = 7, and firstY = 160 - (30 * 2 + 30) = 70, which is not above
	 * yOffset so it stays. The bar image must be loaded before this call, as its height is read
	 * directly.
	 */
	public final void setup(String s, String[] items, int w, int h) 
	{
		this.title = s;
		this.items = items;
		this.w = w;
		this.h = h;
		plainFont.getHeight();
		itemHeight = ImageLoader.menubarTwoImage.getHeight();
		// Division binds first, so this is (h / items.length) - 1; an empty item array makes the
		// division throw.
		yOffset=this.h/this.items.length-1;
		
		itemHeight=itemHeight+5;
	  visibleItems = (this.h - yOffset) / itemHeight;
	  
		visibleItems--;
		
		xOffset=0;
		
		// Centres the block around the middle of h, shifted up one extra row; items.length / 2
		// truncates, so 5 items count as 2.
		firstY = (this.h / 2)-(this.itemHeight * (items.length/2) + itemHeight);
		
		// Keeps the first row from starting above the clipped area.
		if( firstY < yOffset )
		{
			this.firstY = yOffset;
		}			
	}
	
	/**
	 * Redraws the whole menu on each call. Selected rows use menubarTwoImage with white bold text,
	 * others menubar1TwoImage with white plain text, except a Free Apps label, which is bold and
	 * turns red when not selected. When selectedItem is an ad position, no item row is
	 * highlighted.
	 */
	public final void paint(Graphics g)
	{
		try
		{
			g.setFont(plainFont);
			
			g.setColor(0x000000);
			// The black fill comes before the splash, so any area the splash leaves uncovered
			// stays black.
			g.fillRect(0, 0, this.w, this.h);
			owner.drawSplash(g);
			// Drawn after the splash and before the title and rows, so those paint over it.
			g.drawImage(ImageLoader.buttonBgImage, this.w/2,(this.h/2)-13,Graphics.HCENTER|Graphics.VCENTER);
			
			g.setFont(boldFont);
			g.setColor(255,255,255);
			g.setFont(boldFont);
			g.drawString(this.title, (this.w / 2), 0, Graphics.HCENTER|Graphics.TOP);
			g.setFont(plainFont);
			// The title above is drawn before this clip and so is not cut; the clip stays set when
			// paint returns.
			g.setClip(0, this.yOffset, this.w, this.h);
			// row counter used when both ad flags are set, so the rows are packed from the top
			int row=0;
			// Without both ad flags, rows are placed by i-firstVisible, so the first drawn row
			// starts at firstY too.
			for( int i = firstVisible ; i < items.length ; i++ )
			{
				if( this.selectedItem == i )
				{
					// The ad flags are read again for every item; while both hold for the whole
					// loop, row equals i - firstVisible, so both placements give the same y.
					if(AdManager.isAdEnabled()&& AdManager.isAppButtonEnabled())
					{
						if(ImageLoader.menubarTwoImage!=null)	
						{
							g.drawImage(ImageLoader.menubarTwoImage,this.w/2, this.firstY + itemHeight*row,Graphics.HCENTER|Graphics.TOP);	
						}
						if(items[i].equals("Free Apps"))
						{
						g.setColor(0xffffff);	
						g.setFont(boldFont);
						// Centres the label on the bar, e.g. a 25-pixel bar and a 13-pixel font
						// give dy = 12 - 6 = 6. This getHeight call runs even when the null check
						// above skipped the bar; any exception lands in the catch at the end and
						// stops the remaining rows from being drawn.
						int dy =  ImageLoader.menubarTwoImage.getHeight() / 2  -  boldFont.getHeight() / 2;
						g.drawString(this.items[i], (this.w / 2), this.firstY + itemHeight* row+ dy, Graphics.HCENTER|Graphics.TOP);
						
						}
						else
						{
							g.setColor(0xFFFFFF);	
							g.setFont(boldFont);
							int dy =  ImageLoader.menubarTwoImage.getHeight() / 2  -  boldFont.getHeight() / 2;
							g.drawString(this.items[i], (this.w / 2), this.firstY + itemHeight* row+ dy, Graphics.HCENTER|Graphics.TOP);
						}
						row++;
					}
					else
					{
						if(ImageLoader.menubarTwoImage!=null)	
						{
							g.drawImage(ImageLoader.menubarTwoImage,this.w/2, this.firstY + itemHeight*(i-firstVisible),Graphics.HCENTER|Graphics.TOP);	
						}
						if(items[i].equals("Free Apps"))
						{
						g.setColor(0xffffff);	
						g.setFont(boldFont);
						int dy =  ImageLoader.menubarTwoImage.getHeight() / 2  -  boldFont.getHeight() / 2;
						g.drawString(this.items[i], (this.w / 2), this.firstY + itemHeight* (i-firstVisible)+ dy, Graphics.HCENTER|Graphics.TOP);
						
						}
						else
						{
							g.setColor(0xFFFFFF);	
							g.setFont(boldFont);
							int dy =  ImageLoader.menubarTwoImage.getHeight() / 2  -  boldFont.getHeight() / 2;
							g.drawString(this.items[i], (this.w / 2), this.firstY + itemHeight* (i-firstVisible)+ dy, Graphics.HCENTER|Graphics.TOP);
						}
					}
				}
				else
				{
					
					if(AdManager.isAdEnabled()&& AdManager.isAppButtonEnabled())
					{
						if(ImageLoader.menubar1TwoImage!=null)	
						{
							g.drawImage(ImageLoader.menubar1TwoImage,this.w/2, this.firstY + itemHeight*row,Graphics.HCENTER|Graphics.TOP);	
						}
						
						if(items[i].equals("Free Apps"))
						{
						// Unselected, the Free Apps label is red and bold, while other unselected
						// labels are white and plain.
						g.setColor(0xff0000);	
						g.setFont(boldFont);
						int dy =  ImageLoader.menubar1TwoImage.getHeight() / 2  -  plainFont.getHeight() / 2;
						g.drawString(this.items[i], (this.w / 2), this.firstY + itemHeight* row+ dy, Graphics.HCENTER|Graphics.TOP);
						
						}
						else
						{
							g.setColor(0xFFFFFF);	
							g.setFont(plainFont);
							int dy =  ImageLoader.menubar1TwoImage.getHeight() / 2  -  plainFont.getHeight() / 2;
							g.drawString(this.items[i], (this.w / 2), this.firstY + itemHeight* row+ dy, Graphics.HCENTER|Graphics.TOP);
						}
						row++;
						
					}
					else
					{
						if(ImageLoader.menubar1TwoImage!=null)	
						{
							g.drawImage(ImageLoader.menubar1TwoImage,this.w/2, this.firstY + itemHeight*(i-firstVisible),Graphics.HCENTER|Graphics.TOP);	
						}
						
						if(items[i].equals("Free Apps"))
						{
						g.setColor(0xff0000);	
						g.setFont(boldFont);
						int dy =  ImageLoader.menubar1TwoImage.getHeight() / 2  -  plainFont.getHeight() / 2;
						g.drawString(this.items[i], (this.w / 2), this.firstY + itemHeight* (i-firstVisible)+ dy, Graphics.HCENTER|Graphics.TOP);
						
						}
						else
						{
							g.setColor(0xFFFFFF);	
							g.setFont(plainFont);
							int dy =  ImageLoader.menubar1TwoImage.getHeight() / 2  -  plainFont.getHeight() / 2;
							g.drawString(this.items[i], (this.w / 2), this.firstY + itemHeight* (i-firstVisible)+ dy, Graphics.HCENTER|Graphics.TOP);
						}
						
					}
					
				}
			}
		}
		catch( Exception e ) 
		{
			// drawing errors are ignored
		}
	}
		
		
	
	/**
	 * Acts only on key codes -2, which steps selectedItem forward, and -1, which steps it back.
	 * firstVisible keeps the selection in view: a forward step scrolls by one when selectedItem +
	 * 1 passes firstVisible + visibleItems, a back step scrolls by one when the selection sits
	 * above firstVisible, and a wrap resets it. Without ads the cycle is 0 to items.length - 1;
	 * with ads enabled it runs to items.length + 1.
	 */
	public final void handleKey(int key)
	{
	
		System.out.println("................show................."); 
		if(key!=Canvas.KEY_NUM5||key!=-5)
		{
			
			// Once cleared here, a focus flag is set again only if the steps below land on that ad
			// position.
			AdManager.setFirstAdFocused(false);
			AdManager.setSecondAdFocused(false);
			
			
		}
		// with ads enabled, positions items.length and items.length+1 stand for the two ad slots
		switch( key )
		{
			
			// With ads, the steps run in this order. Increment, and wrap past items.length+1 to 0.
			// At items.length, focus the first ad or skip on. At items.length+1, focus the second
			// ad or wrap to 0. firstVisible scrolls with the items as without ads, and returns to 0 on
			// either wrap.
			case -2:
				// With four items and both ads present, the forward cycle from 3 runs 4 (first ad
				// focused), 5 (second ad focused), then 0 with firstVisible 0. Without a first ad,
				// 3 jumps straight to 5; without a second ad, reaching 5 wraps to 0 and breaks.
				if(AdManager.isAdEnabled())
				{	
				    if(!AdManager.isAppButtonEnabled())
					{	    
						   System.out.println("----AddEnable AppButtonEnable -----");
					    	 selectedItem++;
					    	 System.out.println("selectedItem............."+selectedItem);
					           if(selectedItem > items.length+1)
					           {
					             			this.selectedItem = 0;
					              			this.firstVisible = 0;
					           }   
					           // Scrolling is skipped at the ad positions, so firstVisible stays
					           // where the last item left it while an ad has focus.
					           if(this.selectedItem < items.length && this.selectedItem + 1 > this.firstVisible + this.visibleItems)
					           {
					              this.firstVisible++;
					           }
					            
					    	 if(selectedItem==items.length)
					    	 {
					    	
					    		if(AdManager.hasFirstAd())
					    		{
					    		   	if(!AdManager.isFirstAdFocused())
					    			{
					    			   	AdManager.setSecondAdFocused(false);
					    	            AdManager.setFirstAdFocused(true);
					    			}
					    		}
					    		else if(!AdManager.hasFirstAd())
					    	    {
					    	    	
							        // The next if is not an else, so the same call then handles
							        // the second ad position.
							        selectedItem = items.length+1;
					    	     }
					    	 }
					    	 
					    	 if(selectedItem==items.length+1)
					    	 {
					    		 if(AdManager.hasSecondAd())
					    	     {
					    			if(!AdManager.isSecondAdFocused())
					    	        {
					    				AdManager.setSecondAdFocused(true);
					    	            AdManager.setFirstAdFocused(false);
					    			}
					    	      
					    		}
					    		else if(!AdManager.hasSecondAd())
					    	    {
					    	    	this.selectedItem=0;
					    	    	this.firstVisible=0;
					              	break;
					    	     }
					    		 
					    		 
					    	 }
					   }  
				    
				 else
				 {
			       // Runs the same steps as the branch above; the app button flag does not change
			       // forward movement.
			       System.out.println("----AddEnable AppButtonDisable -----");
			      	           
				    	 selectedItem++;
				    	 System.out.println("selectedItem............."+selectedItem);
				    		 
				           if(selectedItem > items.length+1)
				           {
				             			this.selectedItem = 0;
				              			this.firstVisible = 0;
				           }   
				           if(this.selectedItem < items.length && this.selectedItem + 1 > this.firstVisible + this.visibleItems)
				           {
				              this.firstVisible++;
				           }
				            
				    	 if(selectedItem==items.length)
				    	 {
				    	
				    		if(AdManager.hasFirstAd())
				    		{
				    		   	if(!AdManager.isFirstAdFocused())
				    			{
				    			   	AdManager.setSecondAdFocused(false);
				    	            AdManager.setFirstAdFocused(true);
				    			}
				    		}
				    		else if(!AdManager.hasFirstAd())
				    	    {
				    	    	
						        selectedItem = items.length+1;
				    	     }
				    	 }
				    	 
				    	 if(selectedItem==items.length+1)
				    	 {
				    		 if(AdManager.hasSecondAd())
				    	     {
				    			if(!AdManager.isSecondAdFocused())
				    	        {
				    				AdManager.setSecondAdFocused(true);
				    	            AdManager.setFirstAdFocused(false);
				    			}
				    	      
				    		}
				    		else if(!AdManager.hasSecondAd())
				    	    {
				    	    	this.selectedItem=0;
				    	    	this.firstVisible=0;
				              	break;
				    	     }
				    		 
				    		 
				    	 }
				    	 
				    	   
				 }

				}
				else
				{
					
					// Without ads both sub-branches run the same steps. The scroll test runs
					// before the wrap: with 5 items and 3 visible rows, stepping from 4 makes
					// firstVisible 2, and the wrap then resets both values to 0.
					if(AdManager.isAppButtonEnabled()&&(!AdManager.isAdEnabled()))
					{
						System.out.println("----AddDisable AppButtonEnable -----");
						this.selectedItem++;
						System.out.println("selectedItem............."+selectedItem);
					     if(this.selectedItem + 1 > this.firstVisible +  this.visibleItems)
					        {
					           this.firstVisible++;
					         }
						  if( this.selectedItem > this.items.length-1 )
						  {
							    this.selectedItem = 0;
							    this.firstVisible = 0;
						  }
					}
					else
					{
						System.out.println("----AddDisable AppButtonDisable -----");
						this.selectedItem++;
						System.out.println("selectedItem............."+selectedItem);
					    if(this.selectedItem + 1 > this.firstVisible +  this.visibleItems)
				        {
				           this.firstVisible++;
				         }
					     if( this.selectedItem > this.items.length-1 )
					     {
						    this.selectedItem = 0;
						    this.firstVisible = 0;
					     }
				       
					}
		          	
				}

				break;
			
			// Moving back with ads, going below 0 leads to items.length+1, with the scroll set as
			// without ads so the last item is in view. A missing second ad drops to items.length,
			// and a missing first ad then drops to the last item.
			case -1:
			    // With four items, both ads present and all items fitting, stepping back from 0
			    // gives 5 (second ad focused), then 4 (first ad), then 3. With neither ad, one
			    // step back from 0 passes through 5 and 4 and ends on 3 within the same call.
			    if(AdManager.isAdEnabled())
			    	{ 
				        if(!AdManager.isAppButtonEnabled())
					    {
						  selectedItem--;
						  System.out.println("selectedItem............."+selectedItem);
						  
						  if(selectedItem < 0)
						  {
							// When the items fit, no scroll is needed; otherwise firstVisible =
							// items.length - visibleItems puts the last item on the bottom row,
							// e.g. 10 items and 7 rows give 3, showing items 3 to 9.
							if(this.items.length<=this.visibleItems)
							{
							 this.selectedItem = items.length+1;
							 this.firstVisible = 0;
						    }
							else
							{
							 this.selectedItem = items.length+1;
							 this.firstVisible = items.length-this.visibleItems;
							}
						
						 }
						// The firstVisible > 0 test keeps the scroll from going negative; at the
						// ad positions selectedItem is never below firstVisible, so this acts only
						// on item rows.
						if(this.selectedItem < this.firstVisible && firstVisible > 0)
						{
						 this.firstVisible--;
					    }
					   
						if(selectedItem==items.length+1)
						 {
							 if(AdManager.hasSecondAd())
						     {
								if(!AdManager.isSecondAdFocused())
						        {
									AdManager.setSecondAdFocused(true);
						            AdManager.setFirstAdFocused(false);
								}
							}
						    else if(!AdManager.hasSecondAd())
						    {
					           // Dropping to items.length lets the following if decide about the
					           // first ad in the same call.
					           this.selectedItem=items.length;
				    	     }
							
						 }
					if(selectedItem==items.length)
						     	{
							    	 if(AdManager.hasFirstAd())
							    		{
							    		   	if(!AdManager.isFirstAdFocused())
							    			{
							    				AdManager.setSecondAdFocused(false);
							    			    AdManager.setFirstAdFocused(true);
							    			}
							    		}
							    	 else if(!AdManager.hasFirstAd())
							    	 {
					                   // On the wrap path firstVisible was set above, so this last
					                   // item is already in view.
					                   this.selectedItem = items.length-1;
						               break;
					                  }
						     	}
					}
					else
					{
						  // Runs the same steps as the branch above; the app button flag does not
						  // change backward movement.
						  selectedItem--;
						  System.out.println("selectedItem............."+selectedItem);
						  
						  if(selectedItem < 0)
						  {
							if(this.items.length<=this.visibleItems)
							{
							 this.selectedItem = items.length+1;
							 this.firstVisible = 0;
						    }
							else
							{
							 this.selectedItem = items.length+1;
							 this.firstVisible = items.length-this.visibleItems;
							}
						
						 }
						if(this.selectedItem < this.firstVisible && firstVisible > 0)
						{
						 this.firstVisible--;
					    }
					   
						if(selectedItem==items.length+1)
						 {
							 if(AdManager.hasSecondAd())
						     {
								if(!AdManager.isSecondAdFocused())
						        {
									AdManager.setSecondAdFocused(true);
						            AdManager.setFirstAdFocused(false);
								}
							}
						    else if(!AdManager.hasSecondAd())
						    {
					           this.selectedItem=items.length;
				    	     }
							
						 }
					if(selectedItem==items.length)
						     	{
							    	 if(AdManager.hasFirstAd())
							    		{
							    		   	if(!AdManager.isFirstAdFocused())
							    			{
							    				AdManager.setSecondAdFocused(false);
							    			    AdManager.setFirstAdFocused(true);
							    			}
							    		}
							    	 else if(!AdManager.hasFirstAd())
							    	 {
					                   this.selectedItem = items.length-1;
						               break;
					                  }
						     	}
					}
				
				}
				else
				{
					// Without ads, stepping back from 0 wraps to the last item, with the scroll
					// set so it is in view; both sub-branches run the same steps.
					if(AdManager.isAppButtonEnabled()&&(!AdManager.isAdEnabled()))
					{
						     selectedItem--;
							 System.out.println("selectedItem............."+selectedItem);
					 				if( this.selectedItem < 0 )
									{
										  if(this.items.length<=this.visibleItems)
											 {
											   this.selectedItem = items.length-1;
											   this.firstVisible = 0;
											  }
										  else
							    		     {
											   this.selectedItem = items.length-1;
											   this.firstVisible = items.length-this.visibleItems;
										    }

									}
									

								
								// Scrolls up one row when the selection moves above the first
								// visible row, never below 0.
								if( this.selectedItem < this.firstVisible )
								{
									if(this.firstVisible > 0 )
									{
									 this.firstVisible--;
									}
								}
					}
					
					
					else
					{
						    System.out.println("selectedItem............."+selectedItem);
						    selectedItem--;
						   if( this.selectedItem < 0 )
							{
							  if(this.items.length<=this.visibleItems)
								{
								 this.selectedItem = items.length-1;
								 this.firstVisible = 0;
								}
							  else
								{
								 this.selectedItem = items.length-1;
								 this.firstVisible = items.length-this.visibleItems;
								}
							 }
							if( this.selectedItem < this.firstVisible )
							{
								if(this.firstVisible > 0 )
								{
								 this.firstVisible--;
								}
							}
					}
				
					
				}
		                   
				break;
						
	    			
			// Other key codes leave selectedItem and firstVisible unchanged.
			default:
			break;
		}
	}
	
}
