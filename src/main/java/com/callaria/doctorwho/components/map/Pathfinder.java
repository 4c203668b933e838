package com.callaria.doctorwho.components.map;

import com.callaria.doctorwho.components.entities.Entity;

/**
 * A* search over the map tiles for an entity (the follower) heading for another (the goal).
 * Steps go north, east, south and west. A tile can be walked when its floor is at the
 * follower's height and no entity that answers the pathfinder with "block" covers it (its box
 * grown by its pathfinder trim); "danger" tiles cost more, "passable" and null answers are free.
 * The path runs from the follower's tile (entry 0) to the goal's tile, x and y being the map
 * column and row.
 */
public class Pathfinder
{
	/**
	 * A bit flag in the result of CheckPathValidity.
	 */
	public static final int VALIDITY_REPLAN = 1;
	public static final int DANGER_COST = 10;
	
	private static final char NODE_UNVISITED = 0;
	private static final char NODE_OPEN = 1;
	private static final char NODE_CLOSED = 2;
	
	private static final int[] STEP_X = {0, 1, 0, -1};
	private static final int[] STEP_Y = {-1, 0, 1, 0};
	
	private Map mMap = null;
	private Entity mFollower = null;
	private Entity mGoal = null;
	
	// search area, inclusive tile limits
	private int mdwMinX = 0;
	private int mdwMinY = 0;
	/**
	 * A maximum below the minimum leaves the limits empty until Init or SetLimitsWithRadiusFrom
	 * sets them.
	 */
	private int mdwMaxX = -1;
	private int mdwMaxY = -1;
	
	private PathFinderUnit[] mNodes = null;
	private PathUnit[] mPath = null;
	private int mdwPathLength = 0;
	
	public Pathfinder()
	{
	}
	
	public void Init(Map inMap)
	{
		mMap = inMap;
		mdwMinX = 0;
		mdwMinY = 0;
		mdwMaxX = inMap.GetWidth() - 1;
		mdwMaxY = inMap.GetHeight() - 1;
		mPath = null;
		mdwPathLength = 0;
	}
	
	public void SetPathFollowerEntity(Entity inEntity)
	{
		mFollower = inEntity;
	}
	
	public void SetGoalEntity(Entity inEntity)
	{
		mGoal = inEntity;
	}
	
	/**
	 * Limits the search to the tiles within indwRadius of the follower's tile, on the map.
	 */
	public void SetLimitsWithRadiusFrom(int indwRadius)
	{
		int dwX = TileOf(mFollower, 0);
		int dwY = TileOf(mFollower, 2);
		mdwMinX = Math.max(0, dwX - indwRadius);
		mdwMinY = Math.max(0, dwY - indwRadius);
		mdwMaxX = Math.min(mMap.GetWidth() - 1, dwX + indwRadius);
		mdwMaxY = Math.min(mMap.GetHeight() - 1, dwY + indwRadius);
	}
	
	public PathUnit[] GetPath()
	{
		return mPath;
	}
	
	public int GetPathLength()
	{
		return mdwPathLength;
	}
	
	private static int TileOf(Entity inEntity, int indwAxis)
	{
		// The tile under the box's centre on that axis. Example: position 2.4 and size 1 give
		// floor(2.9) = tile 2. Map rows use axis 2 (z).
		return (int)Math.floor(inEntity.GetPosition(indwAxis) + inEntity.GetSize(indwAxis) * 0.5f);
	}
	
	/**
	 * Searches from the follower's tile to the goal's; afterwards GetPath() holds the path, or
	 * null when there is none within the limits.
	 */
	public void FindPath()
	{
		mPath = null;
		mdwPathLength = 0;
		
		int dwStartX = TileOf(mFollower, 0);
		int dwStartY = TileOf(mFollower, 2);
		int dwGoalX = TileOf(mGoal, 0);
		int dwGoalY = TileOf(mGoal, 2);
		// The goal's tile still needs a floor at the follower's height, even though entities are
		// ignored there.
		if (!IsInLimits(dwStartX, dwStartY) || !IsInLimits(dwGoalX, dwGoalY) || TileCost(dwGoalX, dwGoalY, true) < 0)
		{
			return;
		}
		
		int dwWidth = mdwMaxX - mdwMinX + 1;
		int dwHeight = mdwMaxY - mdwMinY + 1;
		// Nodes are made fresh for each search and cover only the limits. Example: radius 5 away
		// from the edges gives 11 * 11 = 121 slots.
		mNodes = new PathFinderUnit[dwWidth * dwHeight];
		
		PathFinderUnit start = GetNode(dwStartX, dwStartY);
		start.mbyState = NODE_OPEN;
		start.mwScore = 0;
		PathFinderUnit open = start;		// open list, sorted by score plus distance to the goal
		
		while (open != null)
		{
			PathFinderUnit current = open;
			open = current.mListNext;
			if (open != null)
			{
				open.mListPrevious = null;
			}
			current.mListNext = null;
			current.mbyState = NODE_CLOSED;
			
			// The goal is taken only when it comes off the open list, not when it is first
			// reached, so a cheaper route around danger tiles can still replace a first, dearer
			// one.
			if (current.mbyX == dwGoalX && current.mbyY == dwGoalY)
			{
				BuildPath(current);
				return;
			}
			
			for (int dwDir = 0; dwDir < 4; dwDir++)
			{
				int dwX = current.mbyX + STEP_X[dwDir];
				int dwY = current.mbyY + STEP_Y[dwDir];
				if (!IsInLimits(dwX, dwY))
				{
					continue;
				}
				int dwCost = TileCost(dwX, dwY, dwX == dwGoalX && dwY == dwGoalY);
				if (dwCost < 0)
				{
					continue;
				}
				PathFinderUnit next = GetNode(dwX, dwY);
				int dwScore = current.mwScore + dwCost;
				// Closed tiles are final. An open tile is updated only when the new score is
				// strictly lower.
				if (next.mbyState == NODE_CLOSED || (next.mbyState == NODE_OPEN && next.mwScore <= dwScore))
				{
					continue;
				}
				if (next.mbyState == NODE_OPEN)
				{
					// Taken out before it is inserted again, so its place in the list follows the
					// new score.
					open = Unlink(open, next);
				}
				next.mwScore = (short)dwScore;
				next.mPrevious = current;
				next.mbyState = NODE_OPEN;
				// Manhattan distance to the goal. With four-way steps costing at least 1, it never
				// overestimates.
				open = Insert(open, next, Math.abs(dwGoalX - dwX) + Math.abs(dwGoalY - dwY), dwGoalX, dwGoalY);
			}
		}
	}
	
	/**
	 * Checks the current path against the follower, the goal and the map: bit 0 (VALIDITY_REPLAN)
	 * is set when the path should be found again.
	 */
	public int CheckPathValidity() throws Exception
	{
		if (mPath == null)
		{
			return VALIDITY_REPLAN;
		}
		// A path from BuildPath always has at least one entry.
		PathUnit last = mPath[mdwPathLength - 1];
		if (last.mbyX != TileOf(mGoal, 0) || last.mbyY != TileOf(mGoal, 2))
		{
			return VALIDITY_REPLAN;		// the goal has moved on
		}
		
		int dwX = TileOf(mFollower, 0);
		int dwY = TileOf(mFollower, 2);
		int dwIndex = 0;
		while (dwIndex < mdwPathLength && (mPath[dwIndex].mbyX != dwX || mPath[dwIndex].mbyY != dwY))
		{
			dwIndex++;
		}
		if (dwIndex == mdwPathLength)
		{
			return VALIDITY_REPLAN;		// off the path
		}
		
		for (int i = dwIndex + 1; i < mdwPathLength; i++)
		{
			// Only the tiles ahead of the follower are checked, and the last one is checked as the
			// goal's tile.
			if (TileCost(mPath[i].mbyX, mPath[i].mbyY, i == mdwPathLength - 1) < 0)
			{
				return VALIDITY_REPLAN;	// something has moved into the way
			}
		}
		
		// can the follower still step towards the next tile?
		if (dwIndex + 1 < mdwPathLength)
		{
			int dwAxis = (mPath[dwIndex + 1].mbyX != dwX) ? 0 : 2;
			int dwTarget = (dwAxis == 0) ? mPath[dwIndex + 1].mbyX : mPath[dwIndex + 1].mbyY;
			// A 0.01-unit test move towards the next tile, which differs from the current one on
			// one axis only.
			float fStep = (dwTarget > ((dwAxis == 0) ? dwX : dwY)) ? 0.01f : -0.01f;
			float fMoved = mMap.CheckEntityPathForObstruction(mFollower, dwAxis, fStep, true);
			// A result of zero, or one with the opposite sign to the step, means the follower
			// cannot make progress.
			if (fMoved * fStep <= 0.0f)
			{
				return VALIDITY_REPLAN;
			}
		}
		return 0;
	}
	
	private boolean IsInLimits(int indwX, int indwY)
	{
		return indwX >= mdwMinX && indwX <= mdwMaxX && indwY >= mdwMinY && indwY <= mdwMaxY;
	}
	
	private PathFinderUnit GetNode(int indwX, int indwY)
	{
		// Row-major within the limits. Example: x limits 3 to 7 (width 5) and minimum y 2 put tile
		// (5, 4) at 2 * 5 + 2 = 12.
		int dwIndex = (indwY - mdwMinY) * (mdwMaxX - mdwMinX + 1) + (indwX - mdwMinX);
		if (mNodes[dwIndex] == null)
		{
			mNodes[dwIndex] = new PathFinderUnit((short)0, NODE_UNVISITED, (char)indwX, (char)indwY, null, null, null, null);
		}
		return mNodes[dwIndex];
	}
	
	/**
	 * Cost of stepping onto a tile, or -1 when it cannot be walked. Entities do not block the
	 * goal's own tile.
	 */
	private int TileCost(int indwX, int indwY, boolean inbGoal)
	{
		// the floor must be at the follower's height: walls stand above it, pits below
		if (mMap.GetHeightAtPosition(indwX + 0.5f, indwY + 0.5f) != mFollower.GetPosition(1))
		{
			return -1;
		}
		
		int dwCost = 1;
		if (!inbGoal)
		{
			for (Entity entIt = mMap.GetEntityListBase(); entIt != null; entIt = entIt.GetNextEntityFromList())
			{
				if (entIt == mFollower || entIt == mGoal || !entIt.IsCollidable())
				{
					continue;
				}
				int dwResponse = entIt.RespondToPathFinder();
				if (dwResponse != Entity.PATHFINDER_ENTITY_RESPONSE_BLOCK && dwResponse != Entity.PATHFINDER_ENTITY_RESPONSE_DANGER)
				{
					continue;
				}
				float fTrim = entIt.GetPathfinderTrim();
				// Strict overlap with the box grown by the trim on every side. Example: x 2.0,
				// size 1 and trim 0.5 span 1.5 to 3.5 and cover tiles 1, 2 and 3.
				if (entIt.GetPosition(0) - fTrim < indwX + 1 && entIt.GetPosition(0) + entIt.GetSize(0) + fTrim > indwX &&
					entIt.GetPosition(2) - fTrim < indwY + 1 && entIt.GetPosition(2) + entIt.GetSize(2) + fTrim > indwY)
				{
					if (dwResponse == Entity.PATHFINDER_ENTITY_RESPONSE_BLOCK)
					{
						return -1;
					}
					// A danger tile does not stop the loop, so a blocking entity later in the list
					// still makes the tile unwalkable.
					dwCost = DANGER_COST;
				}
			}
		}
		return dwCost;
	}
	
	private static PathFinderUnit Unlink(PathFinderUnit inList, PathFinderUnit inUnit)
	{
		if (inUnit.mListPrevious != null)
		{
			inUnit.mListPrevious.mListNext = inUnit.mListNext;
		}
		else
		{
			inList = inUnit.mListNext;
		}
		if (inUnit.mListNext != null)
		{
			inUnit.mListNext.mListPrevious = inUnit.mListPrevious;
		}
		inUnit.mListNext = null;
		inUnit.mListPrevious = null;
		return inList;
	}
	
	/**
	 * Inserts in order of score plus the estimate; returns the new head of the list.
	 */
	private static PathFinderUnit Insert(PathFinderUnit inList, PathFinderUnit inUnit, int indwEstimate, int indwGoalX, int indwGoalY)
	{
		int dwTotal = inUnit.mwScore + indwEstimate;
		PathFinderUnit previous = null;
		PathFinderUnit it = inList;
		// With `<=` a new node goes after others of equal total, so equal entries leave in the
		// order they came in.
		while (it != null && it.mwScore + Math.abs(indwGoalX - it.mbyX) + Math.abs(indwGoalY - it.mbyY) <= dwTotal)
		{
			previous = it;
			it = it.mListNext;
		}
		inUnit.mListPrevious = previous;
		inUnit.mListNext = it;
		if (it != null)
		{
			it.mListPrevious = inUnit;
		}
		if (previous == null)
		{
			return inUnit;
		}
		previous.mListNext = inUnit;
		return inList;
	}
	
	private void BuildPath(PathFinderUnit inEnd)
	{
		int dwLength = 0;
		for (PathFinderUnit it = inEnd; it != null; it = it.mPrevious)
		{
			dwLength++;
		}
		mPath = new PathUnit[dwLength];
		mdwPathLength = dwLength;
		PathFinderUnit it = inEnd;
		// Filled from the end, so entry 0 is the follower's tile.
		for (int i = dwLength - 1; i >= 0; i--)
		{
			mPath[i] = new PathUnit();
			mPath[i].mbyX = it.mbyX;
			mPath[i].mbyY = it.mbyY;
			it = it.mPrevious;
		}
	}
}
