/*
 * Picks the next group of hazards to spawn. nextPattern maps ActorManager.currentState to one of
 * the eight sets in patterns and stores that index in the static patternIndex. It then returns one
 * row of that set, chosen uniformly by the shared random. Rows repeated within a set are therefore
 * more likely: in set 0, UTILITY_BOX fills 6 of 40 rows, so it comes up with chance 6/40 = 0.15.
 * The returned row is the array held in patterns itself, so writing into it changes later picks.
 * Box and Window draw on the same Random, so scenery spawning and pattern choice consume one
 * shared sequence of values.
 */
package quatador.games.jetpack.level;

import static quatador.games.jetpack.level.Hazards.Hazard.*;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.level.Hazards.Hazard;

import java.util.Random;

/**
 * The Hazards / Patterns class.
 * Chooses the next pattern of hazards to spawn.
 */
public final class ObstaclePatterns {
	
	/**
	 * Index of the pattern set selected for the current state.
	 */
	public static int patternIndex = 0;
	
	/**
	 * Shared random generator.
	 */
	public static final Random random = new Random();
	
	/**
	 * All the sets of patterns we could choose from
	 */
	public static final Hazard[][][] patterns = {{{ELECTRIC_FEILD, ELECTRIC_FEILD}, 
		{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
		{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
		{LASER_FENCE, LASER_FENCE}, 
		{LASER_FENCE, LASER_FENCE, LASER_FENCE},
		{SLICER, SLICER}, 
		{SPIKEY, SPIKEY}, 
		{AXE, AXE}, 
		{CHAINSAW, CHAINSAW},
		{SCIFIBOMB}, 
		{BARREL}, 
		{LASER_FENCE}, 
		{LASER_BEAM}, 
		{KNIFE}, 
		
		{ELECTRIC_FEILD, ELECTRIC_FEILD}, 
		{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
		{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
		{LASER_FENCE, LASER_FENCE}, 
		{LASER_FENCE, LASER_FENCE, LASER_FENCE},
		{SLICER, SLICER}, 
		{SPIKEY, SPIKEY}, 
		{AXE, AXE}, 
		{CHAINSAW, CHAINSAW},
		{SCIFIBOMB}, 
		{BARREL}, 
		{LASER_FENCE}, 
		{LASER_BEAM}, 
		{KNIFE}, 
		
		// attachments
		{UTILITY_BOX},
		{UTILITY_BOX},
		{UTILITY_BOX},
		{UTILITY_BOX},
		{UTILITY_BOX},
		{UTILITY_BOX},
		{ATTACHMENT_BOX_BIKE, SLICER}, 
		{ATTACHMENT_SUPER_PIG, ELECTRIC_FEILD}, 
		{ATTACHMENT_BOX_GRAVITY_APE, AXE}, 
		{ATTACHMENT_BOX_METAL_BIRD, SPIKEY}, 
		{ATTACHMENT_BOX_ROCKET, CHAINSAW},
		{ATTACHMENT_BOX_WOODEN_HORSE, LASER_FENCE}}, 
		
		{{ELECTRIC_FEILD}, 
			{LASER_FENCE}, 
			{SPIKEY}, 
			{SPIKEY, SPIKEY}, 
			{AXE, AXE},
			{AXE},
			{BARREL},
			{BARREL},
			{BARREL},
			{BARREL},
			{SLICER},
			{LASER_FENCE}}, 
		 
			{{ELECTRIC_FEILD}, 
				{LASER_FENCE}, 
				{SPIKEY, SPIKEY}, 
				{AXE, AXE},
				{AXE},
				{BARREL},
				{BARREL},
				{BARREL},
				{BARREL},
				{SLICER, SLICER},
				{LASER_FENCE}}, 
				
			{{ELECTRIC_FEILD, ELECTRIC_FEILD}, 
				{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
				{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
				{LASER_FENCE, LASER_FENCE}, 
				{LASER_FENCE, LASER_FENCE, LASER_FENCE},
				{SLICER, SLICER}, 
				{SPIKEY, SPIKEY}, 
				{AXE, AXE},
				{CHAINSAW, CHAINSAW},
				{BARREL},
				{LASER_FENCE}}, 
	
				
				{{ELECTRIC_FEILD, ELECTRIC_FEILD}, 
					{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
					{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
					{LASER_FENCE, LASER_FENCE}, 
					{LASER_FENCE, LASER_FENCE, LASER_FENCE},
					{SLICER, SLICER}, 
					{SPIKEY, SPIKEY}, 
					{BARREL},
					{LASER_FENCE}}, 
					
					{{ELECTRIC_FEILD, ELECTRIC_FEILD}, 
						{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
						{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
						{LASER_FENCE, LASER_FENCE}, 
						{LASER_FENCE, LASER_FENCE, LASER_FENCE},
						{SLICER, SLICER}, 
						{SPIKEY, SPIKEY}, 
						{BARREL},
						{LASER_FENCE}}, 
						
					{{ELECTRIC_FEILD, ELECTRIC_FEILD}, 
						{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
						{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
						{LASER_FENCE, LASER_FENCE}, 
						{LASER_FENCE, LASER_FENCE, LASER_FENCE},
						{SLICER, SLICER}, 
						{SPIKEY, SPIKEY}, 
						{AXE, AXE}, 
						{CHAINSAW, CHAINSAW},
						{BARREL},
						{LASER_FENCE}}, 
						
					{{ELECTRIC_FEILD, ELECTRIC_FEILD}, 
						{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
						{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
						{LASER_FENCE, LASER_FENCE}, 
						{LASER_FENCE, LASER_FENCE, LASER_FENCE},
						{SLICER, SLICER}, 
						{SPIKEY, SPIKEY}, 
						{AXE, AXE}, 
						{CHAINSAW, CHAINSAW},
						{BARREL},
						{LASER_FENCE},
						{KNIFE},
						
						{ELECTRIC_FEILD, ELECTRIC_FEILD}, 
						{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
						{ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD, ELECTRIC_FEILD},
						{LASER_FENCE, LASER_FENCE}, 
						{LASER_FENCE, LASER_FENCE, LASER_FENCE},
						{SLICER, SLICER}, 
						{SPIKEY, SPIKEY}, 
						{AXE, AXE}, 
						{CHAINSAW, CHAINSAW},
						{BARREL},
						{LASER_FENCE}}};
	
	
	/**
	 * Provide a pattern based on the current game state
	 * @return -> a single pattern from the selected set
	 */
	public static Hazard[] nextPattern() {		
		// Reset the patternIndex based on the current State
		switch (ActorManager.currentState) {
		// State 0 uses set 0, the only set holding UTILITY_BOX and the attachment teaser rows.
		case 0:
			patternIndex =  0; 
			break;
			
		case 1:
			patternIndex =  1; 
			break; 
			
		// Set indices don't follow state order: state 2 takes set 5, while state 3 takes set 2.
		case 2:
			patternIndex = 5;
			break;
			
		case 3:
			patternIndex = 2; 
			break;
			
		case 4:
			patternIndex =  3; 
			break;
			
		case 5:
			patternIndex =  6;
			break;
			
		// There is no case for state 6, so that state reaches default below.
		case 7:
			patternIndex =  4;
			break;
		
		// Several states share one set: state 8 reuses set 1 like state 1, and states 3, 9, 10 and
		// 13 all use set 2. Editing a set therefore changes the hazards for every state mapped to
		// it.
		case 8:
			patternIndex =  1; 
			break;
			
		case 9:
			patternIndex =  2;
			break;
			
		case 10:
			patternIndex =  2;
			break;
		
		case 11:
			patternIndex =  3;
			break;
			
		// State 12 is the only state mapped to set 7, which has 23 rows, so its single KNIFE row
		// comes up with chance 1/23.
		case 12:
			patternIndex =  7;
			break;
		
		case 13:
			patternIndex =  2; 
			break;
			
		case 14:
			patternIndex =  6; 
			break;
			
		// Any state without a case, such as 6, 15 or a negative value, leaves patternIndex as the
		// previous call set it, or at 0 before any call. The pick then comes from that earlier
		// set.
		default:
			break;
		}
		
		// Then choose a random pattern from the selected set.
		return patterns[patternIndex][random.nextInt(patterns[patternIndex].length)];
	}
}
