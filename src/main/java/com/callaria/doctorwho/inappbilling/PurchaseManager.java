package com.callaria.doctorwho.inappbilling;

public class PurchaseManager
{
	//!!!!!Put this in a singleton for each app

	// Product ID's
	public static final String PM_STRING_PRODUCT_PACK1_NON_UK	= "com.callaria.doctorwho.androidnonuk.product_pack1";
	public static final String PM_STRING_PRODUCT_PACK2_NON_UK	= "com.callaria.doctorwho.androidnonuk.product_pack2";
	public static final String PM_STRING_PRODUCT_PACK3_NON_UK	= "com.callaria.doctorwho.androidnonuk.product_pack3";
	/**
	 * UK pack 2 and 3 IDs reuse the androiduk product_pack1 and product_pack2 names, so UK and
	 * non-UK pack numbers do not line up.
	 */
	public static final String PM_STRING_PRODUCT_PACK2_UK		= "com.callaria.doctorwho.androiduk.product_pack1";
	public static final String PM_STRING_PRODUCT_PACK3_UK		= "com.callaria.doctorwho.androiduk.product_pack2";
	
	// Products
	public static final int PRODUCT_NON_UK_PACK_1				= 0;
	public static final int PRODUCT_NON_UK_PACK_2				= 1;	
	public static final int PRODUCT_NON_UK_PACK_3				= 2;
	public static final int PRODUCT_UK_PACK_2					= 3;
	public static final int PRODUCT_UK_PACK_3					= 4;
	
	// The billing manager
	protected IBillingManager mBillingManager;
	protected int mPurchaseLevel;
	protected boolean mbIsInUK;
	protected boolean mForceFullAccess = false;		// Leave false unless you want to open all areas, stage etc. Even for those that are not purhcased
	
	// Function to init the purchase manager
	public void Initialise( IBillingManager inBillingManager )
	{
		// Keep the original bindings
		mBillingManager = inBillingManager;
		
		// By default our purchase level will be free for NON UK and Pack 2 for UK
		mbIsInUK = mBillingManager.IsInUK();
		
		// UK players start one level up, so level 1 in the UK and level 0 elsewhere both unlock
		// the same free content.
		if ( mbIsInUK )
			mPurchaseLevel = 1;
		else
			mPurchaseLevel = 0;
		
		// Evaluate the purchase level
		EvaluatePurchaseLevel();
	}
	
	// Did the player have the purchase or not			
	public int GetPurchaseLevel()
	{
		// Re-evaluated on each call so purchases reported since Initialise are picked up.
		EvaluatePurchaseLevel();
		
		return mPurchaseLevel;
	}
	
	// Is the deivce in the UK
	public boolean IsInUK()
	{
		return mbIsInUK;
	}
	
	// Converts a product ID to an actual string
	public String GetProductStringFromInt( int indwID )
	{
		String strResult;
		
		// Get the product
		switch ( indwID )
		{
			case PRODUCT_NON_UK_PACK_1:
			{
				strResult = PM_STRING_PRODUCT_PACK1_NON_UK;
				break;
			}
			
			case PRODUCT_NON_UK_PACK_2:
			{
				strResult = PM_STRING_PRODUCT_PACK2_NON_UK;
				break;
			}
		
			case PRODUCT_NON_UK_PACK_3:
			{
				strResult = PM_STRING_PRODUCT_PACK3_NON_UK;
				break;
			}
			
			case PRODUCT_UK_PACK_2:
			{
				strResult = PM_STRING_PRODUCT_PACK2_UK;
				break;
			}
			
			case PRODUCT_UK_PACK_3:
			{
				strResult = PM_STRING_PRODUCT_PACK3_UK;
				break;
			}
			
			default:
			{
				// Unknown IDs return this text instead of throwing, so callers get a string that
				// matches no product.
				strResult = "ERROR!!!! Stop passing me ID's that don't make sence!";
				break;
			}
		}
		
		return strResult;
	}
	
	public int GetMaxLevelAvailable()
	{
		int dwResult;
		
		// Forcing full access skips evaluation entirely and unlocks every level.
		if ( mForceFullAccess == true )
			dwResult = 9999;
		else
		{
		
			// Evaluate the purchase level
			EvaluatePurchaseLevel();
			
			// Which level can we access based on purchase
			switch ( mPurchaseLevel )
			{
				case 0:
				{
					dwResult = 1;
					break;
				}
				
				case 1:
				{
					dwResult = 7;
					break;
				}
				
				case 2:
				{
					dwResult = 13;
					break;
				}
				
				case 3:
				{
					dwResult = 9999;
					break;
				}
				
				case 4:
				{
					dwResult = 9999;
					break;
				}
				
				default:
				{
					dwResult = 1;
					break;
				}		
			}
		}
		
		return dwResult;
	}
			
	// Checks the purchased items to work out the purchase level
	// Result Legend:	0 = No purchase (default)
	//					1 = Purchase 1 if object purchased
	//					2 = Purchase 2 if object purchased
	//					3 = Purchase 3 if object purchased
	protected void EvaluatePurchaseLevel()
	{
		// Check if we have purchased anything
		String[] ProductList = mBillingManager.GetOwnedProducts();
		
		// Ok we have a list of purchased items
		if ( ProductList == null )
		{
			if ( mbIsInUK )
				mPurchaseLevel = 1;
			else
				mPurchaseLevel = 0;
		}
		else
		{		
			// Look at the attached purchases
			if ( mbIsInUK )
			{
				// Only exact order and count match; the same packs listed in another order or with
				// extras fall back to level 1.
				if ( ( ProductList.length == 2 )&&( ProductList[0].equals( PM_STRING_PRODUCT_PACK2_UK ) ) &&( ProductList[1].equals( PM_STRING_PRODUCT_PACK3_UK ) ) )
					mPurchaseLevel = 3;
				else if ( ( ProductList.length == 1 )&&( ProductList[0].equals( PM_STRING_PRODUCT_PACK2_UK ) ) )
					mPurchaseLevel = 2;
				else
					mPurchaseLevel = 1;
			}
			// Else its the NON UK account
			else
			{
				// Each higher level needs every earlier pack listed first, so owning pack 2
				// without pack 1 gives level 0.
				if ( ( ProductList.length == 3 )&&( ProductList[0].equals( PM_STRING_PRODUCT_PACK1_NON_UK ) )&&( ProductList[1].equals( PM_STRING_PRODUCT_PACK2_NON_UK ) )&&( ProductList[2].equals( PM_STRING_PRODUCT_PACK3_NON_UK ) ) )
					mPurchaseLevel = 3;
				else if ( ( ProductList.length == 2 )&&( ProductList[0].equals( PM_STRING_PRODUCT_PACK1_NON_UK ) )&&( ProductList[1].equals( PM_STRING_PRODUCT_PACK2_NON_UK ) ) )
					mPurchaseLevel = 2;
				else if ( ( ProductList.length == 1 )&&( ProductList[0].equals( PM_STRING_PRODUCT_PACK1_NON_UK ) ) )
					mPurchaseLevel = 1;
				else
					mPurchaseLevel = 0;
			}	// NON UK
		}	// Product list != null
	}	// Evaluate purchase level
}	// Purchase manager class
