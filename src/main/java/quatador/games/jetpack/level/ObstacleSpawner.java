/*
 * Keeps fixed pools of hazards, boxes and coins, places them ahead of the player in patterns, then
 * ticks and draws whatever has been placed. spawnNext reads the next pattern from ObstaclePatterns
 * and takes idle members of the matching pool. It places them around the x cursor in
 * spawnPosition, adds warning markers, lays a coin row and moves the cursor past it. Each placed
 * object joins activeObjects, which update ticks and prunes and render draws every frame. step and
 * finishActive take placed objects out of play, and reset returns every pool to idle and the
 * cursor to 0.
 */
package quatador.games.jetpack.level;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import quatador.games.jetpack.enemies.ActorManager;
import quatador.games.jetpack.enemies2.AxeTrap;
import quatador.games.jetpack.enemies2.Barrel;
import quatador.games.jetpack.enemies2.ChainsawTrap;
import quatador.games.jetpack.enemies2.ElectricField;
import quatador.games.jetpack.enemies2.KnifeTrap;
import quatador.games.jetpack.enemies2.LaserBeam;
import quatador.games.jetpack.enemies2.LaserFence;
import quatador.games.jetpack.enemies2.ScifiBomb;
import quatador.games.jetpack.enemies2.Slicer;
import quatador.games.jetpack.enemies2.Spikey;
import quatador.games.jetpack.enemies.base.EnemyBase;
import quatador.games.jetpack.objects.AttachmentBox;
import quatador.games.jetpack.objects.Coin;
import quatador.games.jetpack.objects.UtilityBox;
import quatador.games.jetpack.stage.TrailEffect;
import quatador.games.jetpack.stage.markers.WarningMarkers;
import quatador.games.jetpack.stage.markers.shapes.MarkerType;
import quatador.games.jetpack.stage.core.Tickable;
import quatador.games.jetpack.world.GameWorld;

import java.util.ArrayList;

public final class ObstacleSpawner{

	/**
	 * Pools: each list holds a fixed number of reusable objects built once in the constructor.
	 * spawnNext only takes members whose isActive is false, so when members are busy a pattern
	 * places fewer pieces than it asks for.
	 */
	private ArrayList<ChainsawTrap> chainsaws;
	private ArrayList<ElectricField> electricFields;
	private ArrayList<LaserFence> laserFences;
	private ArrayList<LaserBeam> laserBeams;
	private ArrayList<Spikey> spikeys;
	private ArrayList<KnifeTrap> knives;
	private ArrayList<Slicer> slicers;
	private ArrayList<AxeTrap> axes;
	/**
	 * Single objects rather than pools: a pattern for one of these places nothing while it is
	 * still active.
	 */
	private Barrel barrel;
	private AttachmentBox attachmentBox;
	private ScifiBomb scifiBomb;
	private UtilityBox utilityBox;
	private ArrayList<Coin> coins;
	/**
	 * Markers are added next to pieces in spawnNext, ticked by update, drawn first by render and
	 * cleared by reset.
	 */
	public WarningMarkers warningMarkers;
	private TrailEffect trail;
	/**
	 * Advanced once per step call; nothing else in this class touches it.
	 */
	private Tickable progress;
	/**
	 * Everything spawnNext has placed, coins and boxes included. Entries leave only when update
	 * finds them inactive, so an object stopped elsewhere stays listed until the next update.
	 */
	private ArrayList<EnemyBase> activeObjects;
	/**
	 * x is the cursor where the next piece goes and only grows while a pattern is laid. y is
	 * written only by the single electric field and single laser fence placements.
	 */
	final Vector2 spawnPosition;
	
	/**
	 * Every pooled object is built with the same physics world and game world. reset runs last
	 * because it dereferences the pools, the markers and activeObjects, which would still be null
	 * if it ran earlier.
	 */
	public ObstacleSpawner(World world, GameWorld gameWorld, Tickable progress){
		chainsaws = new ArrayList<ChainsawTrap>();
		electricFields = new ArrayList<ElectricField>();
		laserFences = new ArrayList<LaserFence>();
		laserBeams = new ArrayList<LaserBeam>();
		spikeys = new ArrayList<Spikey>();
		knives = new ArrayList<KnifeTrap>();
		slicers = new ArrayList<Slicer>();
		axes = new ArrayList<AxeTrap>();
		barrel = null;
		attachmentBox = null;
		scifiBomb = null;
		utilityBox = null;
		coins = new ArrayList<Coin>();
		spawnPosition = new Vector2();
		// reset indexes these lists with the same bounds, 4, 6 and 10, so a change to a pool size here
		// must be matched there.
		for(int i=0;i<4;i++){
			chainsaws.add(new ChainsawTrap(world,gameWorld));
			knives.add(new KnifeTrap(world,gameWorld));
			axes.add(new AxeTrap(world,gameWorld));
		}
		// Ten coins mean at most two full rows of five can be out at once.
		for(int i=0;i<10;i++){
			coins.add(new Coin(world,gameWorld));
		}
		// Six each, so up to six of each of these kinds can be in play at the same time.
		for(int i=0;i<6;i++){
			spikeys.add(new Spikey(world,gameWorld));
			slicers.add(new Slicer(world,gameWorld));
			laserFences.add(new LaserFence(world,gameWorld));
			electricFields.add(new ElectricField(world,gameWorld));
			laserBeams.add(new LaserBeam(world,gameWorld));
		}
		barrel = new Barrel(world,gameWorld);
		attachmentBox = new AttachmentBox(world,gameWorld);
		scifiBomb = new ScifiBomb(world,gameWorld);
		trail = new TrailEffect();
		this.progress = progress;
		activeObjects = new ArrayList<EnemyBase>();
		warningMarkers = new WarningMarkers();
		utilityBox = new UtilityBox(world,gameWorld);
		reset();
	}
	
	/**
	 * Clears activeObjects without calling anything on its entries, then calls remove on every
	 * pooled object and on the barrel, box and bomb. With x back at 0, the next spawnNext places a
	 * pattern as soon as the player's x is above -20.
	 */
	public final void reset(){
		activeObjects.clear();
		warningMarkers.reset();
		spawnPosition.set(0,0);
		for(int i=0;i<4;i++){
			chainsaws.get(i).remove();
			knives.get(i).remove();
			axes.get(i).remove();
		}
		for(int i=0;i<6;i++){
			spikeys.get(i).remove();
			slicers.get(i).remove();
			laserFences.get(i).remove();
			electricFields.get(i).remove();
			laserBeams.get(i).remove();
		}
		attachmentBox.remove();
		scifiBomb.remove();
		barrel.remove();
		for(int i=0;i<10;i++){
			coins.get(i).remove();
		}
		// The utility box is ended with destroy rather than remove, both here and in step.
		utilityBox.destroy();
	}
	
	/**
	 * Only active entries are updated; the markers and trail are ticked after the objects whatever
	 * the list holds.
	 */
	public final void update(float delta){
		for(int i=0;i<activeObjects.size();i++){
			if(activeObjects.get(i).isActive()){
				activeObjects.get(i).update(delta);
			}else{
				// ArrayList.remove shifts the next entry into slot i, so i steps back to look at
				// it again. With [A, B, C] and B inactive, B goes at i=1, i drops to 0, and the
				// loop goes on at 1, now C.
				activeObjects.remove(i);
				i--;
			}
		}
		warningMarkers.update(delta);
		trail.update(delta);
	}
	
	/**
	 * SpriteBatch draws in call order, so markers go under the objects and the trail over them.
	 */
	public final void render(SpriteBatch batch){
		warningMarkers.render(batch);
		for(int i=0;i<activeObjects.size();i++){
			activeObjects.get(i).render(batch);
		}
		trail.render(batch);
	}
	
	/**
	 * Advances progress once, then takes every listed object that has a body out of play. Those
	 * objects stay in activeObjects until update drops them, and entries without a body are left
	 * alone.
	 */
	public final void step(){
		progress.advance();
		for(int i=0;i<activeObjects.size();i++){
			if(activeObjects.get(i).body!=null){
				// The body's position is read before remove is called on the object.
				trail.addPoint(activeObjects.get(i).body.getPosition());
				activeObjects.get(i).remove();
			}
		}
		utilityBox.destroy();
		trail.start();
	}
	
	// Places the next obstacle pattern once the player gets within 20 units of the spawn point.
	public final void spawnNext(){
		// After a pattern the cursor sits past the player's x plus 20, by at least the coin row's
		// 6, so the next call waits for the player to move on. With the player at 100, an axe pair
		// leaves x at 146, and the next pattern comes once the player passes 126.
		if(spawnPosition.x < ActorManager.current.body.getPosition().x + 20){
			// The pattern's length is the number of pieces and its first element picks the kind;
			// no other element is read.
			Hazards.Hazard hazards[] = ObstaclePatterns.nextPattern();
			// The cursor is pulled to the player's x plus 20 before each pattern, so pieces start
			// 20 units ahead of the player however far the cursor had fallen behind.
			spawnPosition.x = ActorManager.current.body.getPosition().x + 20;
			// An empty pattern places nothing, not even coins, though x has already moved.
			if(hazards.length>0){
				switch(hazards[0]){
					
					// Only idle axes are used, up to count of them; if fewer are idle, only those
					// are placed, and x still takes whichever 12 and 8 steps are reached. A single
					// axe hangs at height 8, 9 or 10, with a marker at height 1 two units before
					// it.
					case AXE:
						int count = hazards.length;
						int index = 0;
						for(int i=0;i<axes.size();i++){
							if(axes.get(i).isActive()==false && index < count){
								if(count==1){
									axes.get(i).spawn(spawnPosition.x, 8+ObstaclePatterns.random.nextInt(3));
									warningMarkers.add(spawnPosition.x-2, 1, MarkerType.DOUBLE_ARROW);
								}else if(count==2){
									// The coin is flipped again for each axe, but both layouts put
									// the second axe at height 6. Only the first axe's draw
									// changes the result: it sets that axe at 4 or 11 and picks
									// which pair of markers shows.
									if(ObstaclePatterns.random.nextInt(2)==0){
										switch(index){
											case 0:
												axes.get(i).spawn(spawnPosition.x, 4f);
												warningMarkers.add(spawnPosition.x+2, 3, MarkerType.LEFT_RIGHT_ARROW);
												warningMarkers.add(spawnPosition.x+11, 7, MarkerType.DOUBLE_ARROW);
												// The second axe goes 12 units further on. With the
												// trailing 8, a pair takes 20 units: axes at 120 and
												// 132, and the coin row starts at 140.
												spawnPosition.x+=12;
												break;
											case 1:
												axes.get(i).spawn(spawnPosition.x, 6f);
												break;
										}
									}else{
										switch(index){
											case 0:
												axes.get(i).spawn(spawnPosition.x, 11f);
												warningMarkers.add(spawnPosition.x, 3, MarkerType.ARROW_WITH_FEATHER);
												warningMarkers.add(spawnPosition.x+10, 7, MarkerType.DOUBLE_ARROW);
												spawnPosition.x+=12;
												break;
											case 1:
												axes.get(i).spawn(spawnPosition.x, 6f);
												break;
										}
									}
								}
								activeObjects.add(axes.get(i));
								index++;
							}
						}
						spawnPosition.x+=8;
						break;
						
					// The six box cases differ only in the kind passed to spawn, 1 to 6. Height is
					// 9 minus a draw of 0 to 3, so 6 to 9. If the single box is still active,
					// nothing is placed, x stays put and the coin row is still laid.
					case ATTACHMENT_BOX_BIKE:
						if(attachmentBox.isActive()==false){
							attachmentBox.spawn(1, spawnPosition.x, 9-ObstaclePatterns.random.nextInt(4));
							activeObjects.add(attachmentBox);
							spawnPosition.x+=4;
						}
						break;
					case ATTACHMENT_BOX_GRAVITY_APE:
						if(attachmentBox.isActive()==false){
							attachmentBox.spawn(2, spawnPosition.x, 9-ObstaclePatterns.random.nextInt(4));
							spawnPosition.x+=4;
							activeObjects.add(attachmentBox);
						}
						break;
					case ATTACHMENT_BOX_METAL_BIRD:
						if(attachmentBox.isActive()==false){
							attachmentBox.spawn(3, spawnPosition.x, 9-ObstaclePatterns.random.nextInt(4));
							spawnPosition.x+=4;
							activeObjects.add(attachmentBox);
						}
						break;
					case ATTACHMENT_BOX_WOODEN_HORSE:
						if(attachmentBox.isActive()==false){
							attachmentBox.spawn(4, spawnPosition.x, 9-ObstaclePatterns.random.nextInt(4));
							spawnPosition.x+=4;
							activeObjects.add(attachmentBox);
						}
						break;
					case ATTACHMENT_BOX_ROCKET:
						if(attachmentBox.isActive()==false){
							attachmentBox.spawn(5, spawnPosition.x, 9-ObstaclePatterns.random.nextInt(4));
							spawnPosition.x+=4;
							activeObjects.add(attachmentBox);
						}
						break;
					case ATTACHMENT_SUPER_PIG:
						if(attachmentBox.isActive()==false){
							attachmentBox.spawn(6, spawnPosition.x, 9-ObstaclePatterns.random.nextInt(4));
							spawnPosition.x+=4;
							activeObjects.add(attachmentBox);
						}
						break;
					case SCIFIBOMB:
						if(scifiBomb.isActive()==false){
							// The bomb's spawn takes no position and x is not advanced, so the
							// coin row starts where the bomb is placed.
							warningMarkers.add(spawnPosition.x+3, 4, null);
							scifiBomb.spawn();
							activeObjects.add(scifiBomb);
						}
						break;
					// A single chainsaw goes at height 8 to 10 like a single axe. A pair always
					// uses one layout, 9 then 4, twelve units apart.
					case CHAINSAW:
						count = hazards.length;
						index = 0;
						for(int i=0;i<chainsaws.size();i++){
							if(chainsaws.get(i).isActive()==false && index < count){
								if(count==1){
									chainsaws.get(i).spawn(spawnPosition.x, 8+ObstaclePatterns.random.nextInt(3));
									warningMarkers.add(spawnPosition.x-2, 1, MarkerType.DOUBLE_ARROW);
								}else if(count==2){
									int random = ObstaclePatterns.random.nextInt(2);
									switch(index){
										case 0:
											chainsaws.get(i).spawn(spawnPosition.x, 9);
											warningMarkers.add(spawnPosition.x, 3, MarkerType.ARROW_WITH_FEATHER);
											warningMarkers.add(spawnPosition.x+10, 7, MarkerType.DOUBLE_ARROW);
											spawnPosition.x+=12;
											break;
										case 1:
											chainsaws.get(i).spawn(spawnPosition.x, 4);
											break;
									}
								}
								activeObjects.add(chainsaws.get(i));
								index++;
							}
						}
						spawnPosition.x+=8;
						break;
					// Knives are taken by position rather than by scanning, so piece i uses knife
					// i and a busy one is skipped, not replaced. A pattern longer than the pool of
					// four would index past its end. Knives get no position from here, and the
					// marker and the 8-unit step happen even if no knife was placed.
					case KNIFE:
						for(int i=0;i<hazards.length;i++){
							if(knives.get(i).isActive()==false){
								KnifeTrap knife = knives.get(i);
								knife.spawn();
								activeObjects.add(knives.get(i));
							}
						}
						warningMarkers.add(spawnPosition.x, 4, null);
						spawnPosition.x+=8;
						break;
					// Slicers are positioned with place rather than spawn. A single slicer goes at
					// 8 to 10; a pair is either 4 then 6 or 8 then 2, twelve units apart.
					case SLICER:
						count = hazards.length;
						index = 0;
						boolean firstLayout = false;
						for(int i=0;i<slicers.size();i++){
							if(slicers.get(i).isActive()==false && index < count){
								if(count==1){
									slicers.get(i).place(spawnPosition.x, 8+ObstaclePatterns.random.nextInt(3));
									warningMarkers.add(spawnPosition.x-2, 1, MarkerType.DOUBLE_ARROW);
								}else if(count==2){
									// The layout is drawn once, for the first piece, so the second
									// slicer lands at height 6 or 2 as the first one's layout says.
									if(index==0) firstLayout = ObstaclePatterns.random.nextInt(2)==0;
									if(firstLayout){
										switch(index){
											case 0:
												slicers.get(i).place(spawnPosition.x, 4f);
												warningMarkers.add(spawnPosition.x+2, 3, MarkerType.PULSE);
												warningMarkers.add(spawnPosition.x+11, 7, MarkerType.DOUBLE_ARROW);
												spawnPosition.x+=12;
												break;
											case 1:
												slicers.get(i).place(spawnPosition.x, 6f);
												break;
										}
									}else{
										switch(index){
											case 0:
												slicers.get(i).place(spawnPosition.x, 8f);
												warningMarkers.add(spawnPosition.x, 3, MarkerType.ARROW_WITH_FEATHER);
												warningMarkers.add(spawnPosition.x+10, 7, MarkerType.DOUBLE_ARROW);
												spawnPosition.x+=12;
												break;
											case 1:
												slicers.get(i).place(spawnPosition.x, 2f);
												break;
										}
									}
								}
								activeObjects.add(slicers.get(i));
								index++;
							}
						}
						spawnPosition.x+=8;
						break;
					// Each placed spikey first moves x by 6, and the spikey is given that x with a
					// direction of 0 or 1.
					case SPIKEY:
						count = hazards.length;
						index = 0;
						for(int i=0;i<spikeys.size();i++){
							if(spikeys.get(i).isActive()==false && index < count){
								spawnPosition.x+=6;
								// A coin flip picks the direction, with the marker three units
								// before the spikey at height 1 for direction 0 and at height 3
								// for direction 1.
								if(count==1){
									if(ObstaclePatterns.random.nextBoolean()){
										spikeys.get(i).setDirection(0, spawnPosition.x);
										warningMarkers.add(spawnPosition.x-3, 1, null);
									}else{
										spikeys.get(i).setDirection(1, spawnPosition.x);
										warningMarkers.add(spawnPosition.x-3, 3, null);
									}
								}else if(count==2){
									// Drawn for each spikey, so the two pieces of a pair pick
									// their cases separately and the second's direction comes only
									// from its own draw. If the first drew 0 or 1 it adds 9 more:
									// from 120, spikeys at 126 and 141 and coins at 149. If it
									// drew 2 it adds none: spikeys at 126 and 132, coins at 140.
									int random = ObstaclePatterns.random.nextInt(3);
									switch(random){
										case 0:
											switch(index){
												case 0:
													spikeys.get(i).setDirection(0, spawnPosition.x);
													warningMarkers.add(spawnPosition.x-3, 1, null);
													spawnPosition.x+=9;
													break;
												case 1:
													spikeys.get(i).setDirection(1, spawnPosition.x);
													warningMarkers.add(spawnPosition.x-3, 4, null);
													break;
											}
											break;
										case 1:
											switch(index){
												case 0:
													spikeys.get(i).setDirection(1, spawnPosition.x);
													warningMarkers.add(spawnPosition.x-3, 4, null);
													spawnPosition.x+=9;
													break;
												case 1:
													spikeys.get(i).setDirection(0, spawnPosition.x);
													warningMarkers.add(spawnPosition.x-3, 1, null);
													break;
											}
											break;
										case 2:
											switch(index){
												case 0:
													spikeys.get(i).setDirection(1, spawnPosition.x);
													warningMarkers.add(spawnPosition.x-5, 5, MarkerType.UPPER_WAVE_PATTERN);
													break;
												case 1:
													spikeys.get(i).setDirection(0, spawnPosition.x);
													warningMarkers.add(spawnPosition.x-1, 2.8f, MarkerType.LOWER_WAVE_PATTERN);
													break;
											}
											break;
									}
								}
								activeObjects.add(spikeys.get(i));
								index++;
							}
						}
						spawnPosition.x+=8;
						break;
					// Unlike the axe and spikey draws, this layout number is drawn once before the
					// loop, so every piece of the pattern follows the same layout. Layouts exist
					// for one to four fields.
					case ELECTRIC_FEILD:
						count = hazards.length;
						int random = ObstaclePatterns.random.nextInt(3);
						index = 0;
						for(int i=0;i<electricFields.size();i++){
							if(electricFields.get(i).isActive()==false && index < count){
								if(count==1){
									// The angle is uniform from -180 to 180 and is cut toward zero
									// by the int cast, so -0.5 becomes 0 and 144.7 becomes 144. y
									// is 8 to 10 and is kept in spawnPosition.y.
									float angle = ObstaclePatterns.random.nextFloat()*360-180;
									spawnPosition.y = ObstaclePatterns.random.nextInt(3)+8;
									electricFields.get(i).spawn((int) angle, spawnPosition.x, spawnPosition.y);
									warningMarkers.add(spawnPosition.x-3, 1, null);
								}else if(count==2){
									// Layout 0 lays two flat fields at heights 2 and 6; layouts 1
									// and 2 cross a 45 and a 135 degree field at heights 3 and 9,
									// in either order.
									switch(random){
										case 0:
											switch(index){
												case 0:
													electricFields.get(i).spawn(0, spawnPosition.x, 2);
													warningMarkers.add(spawnPosition.x, 3, MarkerType.UPPER_WAVE_PATTERN);
													warningMarkers.add(spawnPosition.x+4, 1, MarkerType.LOWER_WAVE_PATTERN);
													warningMarkers.add(spawnPosition.x+8, 3, MarkerType.UPPER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(0, spawnPosition.x, 6);
													break;
											}
											break;
										case 1:
											switch(index){
												case 0:
													electricFields.get(i).spawn(45, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+1, 5, MarkerType.DIAMOND);
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(135, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x-3, 3, MarkerType.CROSS);
													break;
											}
											break;
										case 2:
											switch(index){
												case 0:
													electricFields.get(i).spawn(135, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+1, 6, MarkerType.ARROW_WITH_FEATHER);
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(45, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x-4, 1, MarkerType.STAR);
													break;
											}
											break;
									}
								}else if(count==3){
									// Every three- and four-field layout stands each field at 90
									// degrees and varies the heights, such as 3, 9, 3 in layout 0
									// and 3, 6, 9 in layout 2.
									switch(random){
										case 0:
											switch(index){
												case 0:
													electricFields.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+4, 4, MarkerType.PULSE);
													// Every piece except the last moves x on by 12, so n
													// pieces span 12 × (n − 1) plus the trailing 8. Four
													// pieces from 120 sit at 120, 132, 144 and 156, and
													// the coin row starts at 164.
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+2, 2, MarkerType.CROSS);
													spawnPosition.x+=12;
													break;
												case 2:
													electricFields.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x-2, 7, MarkerType.DOUBLE_ARROW);
													break;
											}
											break;
										case 1:
											switch(index){
												case 0:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.ARROW_WITH_FEATHER);
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x-2, 7, MarkerType.UPPER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 2:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x-3, 1, MarkerType.ARROW);
													break;
											}
											break;
										case 2:
											switch(index){
												case 0:
													electricFields.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.STAR);
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(90, spawnPosition.x, 6);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.UPPER_WAVE_PATTERN);
													warningMarkers.add(spawnPosition.x+7, 1, MarkerType.LOWER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 2:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													break;
											}
											break;
									}
								}else if(count==4){
									switch(random){
										case 0:
											switch(index){
												case 0:
													electricFields.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+4, 4, MarkerType.PULSE);
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+2, 2, MarkerType.TICK);
													spawnPosition.x+=12;
													break;
												case 2:
													electricFields.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x-2, 7, MarkerType.DOUBLE_ARROW);
													spawnPosition.x+=12;
													break;
												case 3:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													break;
											}
											break;
										case 1:
											switch(index){
												case 0:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.ARROW_WITH_FEATHER);
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x-2, 7, MarkerType.UPPER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 2:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x-3, 1, MarkerType.ARROW);
													spawnPosition.x+=12;
													break;
												case 3:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													break;
											}
											break;
										case 2:
											switch(index){
												case 0:
													electricFields.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.STAR);
													spawnPosition.x+=12;
													break;
												case 1:
													electricFields.get(i).spawn(90, spawnPosition.x, 6);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.UPPER_WAVE_PATTERN);
													warningMarkers.add(spawnPosition.x+7, 1, MarkerType.LOWER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 2:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													spawnPosition.x+=12;
													break;
												case 3:
													electricFields.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													break;
											}
											break;
									}
								}
								index++;
								activeObjects.add(electricFields.get(i));
							}
						}
						spawnPosition.x+=8;
						break;
					// The barrel gets only an x. If it is still active nothing is placed and x
					// does not move.
					case BARREL:
						if(barrel.isActive()==false){
							barrel.spawn(spawnPosition.x);
							warningMarkers.add(spawnPosition.x-4, 4, null);
							activeObjects.add(barrel);
							spawnPosition.x+=8;
						}
						break;
					// Follows the electric field layouts with fences in place of fields and a few
					// different marker shapes, but x first moves 4, so the first fence sits 4
					// units further on. From 120, a pair stands at 124 and 136 and the coins start
					// at 144.
					case LASER_FENCE:
						count = hazards.length;
						random = ObstaclePatterns.random.nextInt(3);
						spawnPosition.x+=4;
						index = 0;
						for(int i=0;i<laserFences.size();i++){
							if(laserFences.get(i).isActive()==false && index < count){
								if(count==1){
									float angle = ObstaclePatterns.random.nextFloat()*360-180;
									spawnPosition.y = ObstaclePatterns.random.nextInt(3)+8;
									laserFences.get(i).spawn((int) angle, spawnPosition.x, spawnPosition.y);
									warningMarkers.add(spawnPosition.x-3, 1, null);
								}else if(count==2){
									switch(random){
										case 0:
											switch(index){
												case 0:
													laserFences.get(i).spawn(0, spawnPosition.x, 2);
													warningMarkers.add(spawnPosition.x, 3, MarkerType.UPPER_WAVE_PATTERN);
													warningMarkers.add(spawnPosition.x+4, 1, MarkerType.LOWER_WAVE_PATTERN);
													warningMarkers.add(spawnPosition.x+8, 3, MarkerType.UPPER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(0, spawnPosition.x, 6);
													break;
											}
											break;
										case 1:
											switch(index){
												case 0:
													laserFences.get(i).spawn(45, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+1, 5, MarkerType.DIAMOND);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(135, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x-3, 3, MarkerType.LEFT_RIGHT_ARROW);
													break;
											}
											break;
										case 2:
											switch(index){
												case 0:
													laserFences.get(i).spawn(135, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+1, 6, MarkerType.ARROW_WITH_FEATHER);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(45, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x-4, 1, MarkerType.STAR);
													break;
											}
											break;
									}
								}else if(count==3){
									switch(random){
										case 0:
											switch(index){
												case 0:
													laserFences.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+4, 4, MarkerType.PULSE);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+2, 2, MarkerType.TICK);
													spawnPosition.x+=12;
													break;
												case 2:
													laserFences.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x-2, 7, MarkerType.DOUBLE_ARROW);
													break;
											}
											break;
										case 1:
											switch(index){
												case 0:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.ARROW_WITH_FEATHER);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x-2, 7, MarkerType.UPPER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 2:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x-3, 1, MarkerType.ARROW);
													break;
											}
											break;
										case 2:
											switch(index){
												case 0:
													laserFences.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.STAR);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(90, spawnPosition.x, 6);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.UPPER_WAVE_PATTERN);
													warningMarkers.add(spawnPosition.x+7, 1, MarkerType.LOWER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 2:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													break;
											}
											break;
									}
								}else if(count==4){
									switch(random){
										case 0:
											switch(index){
												case 0:
													laserFences.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+4, 4, MarkerType.PULSE);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+2, 2, MarkerType.TICK);
													spawnPosition.x+=12;
													break;
												case 2:
													laserFences.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x-2, 7, MarkerType.DOUBLE_ARROW);
													spawnPosition.x+=12;
													break;
												case 3:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													break;
											}
											break;
										case 1:
											switch(index){
												case 0:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.ARROW_WITH_FEATHER);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x-2, 7, MarkerType.UPPER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 2:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x-3, 1, MarkerType.ARROW);
													spawnPosition.x+=12;
													break;
												case 3:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													break;
											}
											break;
										case 2:
											switch(index){
												case 0:
													laserFences.get(i).spawn(90, spawnPosition.x, 3);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.STAR);
													spawnPosition.x+=12;
													break;
												case 1:
													laserFences.get(i).spawn(90, spawnPosition.x, 6);
													warningMarkers.add(spawnPosition.x+3, 3, MarkerType.UPPER_WAVE_PATTERN);
													warningMarkers.add(spawnPosition.x+7, 1, MarkerType.LOWER_WAVE_PATTERN);
													spawnPosition.x+=12;
													break;
												case 2:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													spawnPosition.x+=12;
													break;
												case 3:
													laserFences.get(i).spawn(90, spawnPosition.x, 9);
													warningMarkers.add(spawnPosition.x+3, 4, MarkerType.ARROW);
													break;
											}
											break;
									}
								}
								index++;
								activeObjects.add(laserFences.get(i));
							}
						}
						spawnPosition.x+=8;
						break;
					case LASER_BEAM:
						// The count is drawn here, 1 to 3, and the pattern's length is not used.
						// Beams get their count and index rather than a position. Markers sit at x
						// and x+16, plus x+8 for one or two beams, and x moves 32 however many
						// beams were idle.
						count = ObstaclePatterns.random.nextInt(3)+1;
						index = 0;
						for(int i=0;i<laserBeams.size();i++){
							if(laserBeams.get(i).isActive()==false && index < count){
								laserBeams.get(i).spawn(count, index);
								activeObjects.add(laserBeams.get(i));
								index++;
							}
						}
						if(count==3){
							warningMarkers.add(spawnPosition.x, 1, MarkerType.ARROW);
							warningMarkers.add(spawnPosition.x+16, 1, MarkerType.DOUBLE_ARROW);
						}else if(count==2){
							warningMarkers.add(spawnPosition.x, 3, MarkerType.STAR);
							warningMarkers.add(spawnPosition.x+8, 3, null);
							warningMarkers.add(spawnPosition.x+16, 3, MarkerType.ARROW_WITH_FEATHER);
						}else{
							warningMarkers.add(spawnPosition.x, 1, MarkerType.DOUBLE_ARROW);
							warningMarkers.add(spawnPosition.x+8, 1, MarkerType.CROSS);
							warningMarkers.add(spawnPosition.x+16, 1, MarkerType.DOUBLE_ARROW);
						}
						spawnPosition.x+=32;
						break;
					case UTILITY_BOX:
						// The same random value picks the box kind and lowers its height.
						random = ObstaclePatterns.random.nextInt(3);
						// The draw is made even when the box is active, and then nothing is placed
						// and x does not move. A draw of 2 gives kind 2 at height 6.
						if(utilityBox.isActive()==false){
							utilityBox.spawn(random, spawnPosition.x, 8-random);
							spawnPosition.x+=4;
							activeObjects.add(utilityBox);
						}
						break;
					default:
						break;
				}
				// Runs after every non-empty pattern, whichever case ran and whether or not it
				// placed anything.
				layCoins();
			}
		}
	}
	
	/**
	 * Lays a row of up to five idle coins where the pattern ends, at one random height from 2 to 8,
	 * and moves x past the row so the next pattern starts clear of it.
	 */
	private void layCoins(){
		float y = 2+ObstaclePatterns.random.nextInt(7);
		int index = 0;
		// The scan stops at five placed coins or at the end of the pool, so with fewer idle coins
		// the row is shorter; x still moves 6 afterwards.
		for(int i=0;i<coins.size() && index<5;i++){
			if(coins.get(i).isActive()==false){
				// Coins are 1.2 apart: from x 140, a full row sits at 140, 141.2, 142.4, 143.6 and
				// 144.8, and x then moves to 146, just past the last coin.
				coins.get(i).spawn(spawnPosition.x+index*1.2f, y);
				activeObjects.add(coins.get(i));
				index++;
			}
		}
		spawnPosition.x+=6;
	}
	
	/**
	 * Calls destroy on each active entry but leaves the list as it is; update drops the entries
	 * later, once they report inactive. Unlike step, it records no trail and does not advance
	 * progress.
	 */
	public final void finishActive(){
		for(int i=0;i<activeObjects.size();i++){
			if(activeObjects.get(i).isActive()){
				activeObjects.get(i).destroy();
			}
		}
	}
}
