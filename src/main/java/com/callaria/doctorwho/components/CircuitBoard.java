/*
 * Works out each frame which of four local circuits are powered, by walking a linked list of
 * entities. Switches and electrically linked entities add to per-circuit counts, and a circuit is
 * live when any OR-type input is active or when all of its AND switches are. Switches numbered 4
 * and 5 skip the counting: when active, they set global circuit 0 or 1 on the game director.
 */
package com.callaria.doctorwho.components;

import com.callaria.doctorwho.components.entities.ElecLinkedEntity;
import com.callaria.doctorwho.components.entities.Entity;
import com.callaria.doctorwho.components.entities.SwitchEntity;
import com.callaria.doctorwho.states.GameDirector;

public class CircuitBoard
{
	public static final int NUM_CIRCUITS = 4;
	public static final int NUM_GLOBAL_CIRCUITS = 2;
	public static final int TOTAL_NUM_CIRCUITS = NUM_CIRCUITS + NUM_GLOBAL_CIRCUITS;
	/**
	 * Result of the last Update, indexed 0 to NUM_CIRCUITS - 1.
	 */
	private boolean[] mabLive;
	/**
	 * The three count arrays are cleared at the start of each Update and only hold meaning for
	 * that call.
	 */
	private int[] madwActiveAnd;
	private int[] madwActiveOr;
	private int[] madwTotalAnd;
	
	GameDirector mGameDirector;
	
	//-------------------------------------------------------------------------
	
	public CircuitBoard( GameDirector inGameDirector )
	{
		mGameDirector = inGameDirector;
		mabLive = new boolean[NUM_CIRCUITS];
		madwTotalAnd = new int[NUM_CIRCUITS];
		madwActiveAnd = new int[NUM_CIRCUITS];
		madwActiveOr = new int[NUM_CIRCUITS];
		
		if( mabLive != null )
		{
			for( int i = 0; i < NUM_CIRCUITS; i++ )
			{
				mabLive[i] = false;
			}
		}
	}

	//-------------------------------------------------------------------------
	
	public boolean IsLive( int indwIndex )
	{
		// The index must be between 0 and 3; a larger one throws.
		return mabLive[indwIndex];
	}
	
	//-------------------------------------------------------------------------
	
	public void Update( Entity inEntity )
	{
		int i;
		Entity Ent = inEntity;
		
		for( i = 0; i < NUM_CIRCUITS; i++ )
		{
			// Counts are rebuilt from nothing each call, so a switch removed from the list stops
			// counting right away.
			madwTotalAnd[i] = madwActiveAnd[i] = madwActiveOr[i] = 0;
		}
		
		// Follows the list from the given entity until GetNextEntityFromList returns null; a null
		// start leaves every circuit dead.
		while( Ent != null )
		{
			// Switch entities
			if( ( Ent.GetType() & Entity.ETYPE_SWITCH ) != 0 )
			{
				SwitchEntity SwitchEnt = (SwitchEntity) Ent;
				
				// Dont do normal processing for global circuits
				if( SwitchEnt.GetCircuit() >= NUM_CIRCUITS && SwitchEnt.GetCircuit() < TOTAL_NUM_CIRCUITS )
				{
					// A global switch only sets its circuit on the director. Nothing in this
					// method clears a global circuit again.
					if( SwitchEnt.IsActive() )
					{
						mGameDirector.SetGlobalCircuit( SwitchEnt.GetCircuit() - NUM_CIRCUITS, true );
					}
				}
				// AND logic
				else if( SwitchEnt.GetLogic() == 0 )
				{
					// Logic 0 switches all have to be on for the circuit to go live, so both the
					// total and the active count are needed.
					madwTotalAnd[SwitchEnt.GetCircuit()]++;
					
					if( SwitchEnt.IsActive() )
					{
						madwActiveAnd[SwitchEnt.GetCircuit()]++;
					}
				}
				// OR logic
				else if( SwitchEnt.GetLogic() == 1 )
				{
					// Switches with a logic value other than 0 or 1 add nothing to any count.
					if( SwitchEnt.IsActive() )
					{
						madwActiveOr[SwitchEnt.GetCircuit()]++;
					}
				}	
			}
			
			// Electrically linked entities
			if( ( Ent.GetType() & Entity.ETYPE_ELEC_LINKED ) != 0 )
			{
				// The type test uses bit flags, so an entity whose type has both bits set is
				// counted here as well as above.
				ElecLinkedEntity Ee = (ElecLinkedEntity) Ent;
				
				if( Ee.IsActive() )
				{
					// An active electrically linked entity powers its circuit the same way an OR
					// switch does.
					madwActiveOr[Ee.GetCircuit()]++;
				}
			}
			
			Ent = Ent.GetNextEntityFromList();
		}
		
		for( i = 0; i < NUM_CIRCUITS; i++ )
		{
			// Example: circuit 2 has three AND switches, two of them on, and no OR input, so it
			// stays dead. When the third goes on, active equals total and the circuit is live. A
			// circuit with no AND switches and no active OR input is dead.
			if( madwActiveOr[i] <= 0 && ( madwActiveAnd[i] <= 0 || madwActiveAnd[i] != madwTotalAnd[i] ) )
			{
				mabLive[i] = false;
			}
			else
			{
				mabLive[i] = true;
			}
		}
	}
}
