/*
 * Static helpers that move a ServerPlayer to another level or position, all following one
 * sequence. Each runs its guard checks, then preparePlayerForTeleport, then sound and particles at
 * the current block, then m_8999_ to the target, then effects at the arrival block. Every path
 * except teleportPlayerToTheEnd finishes with applyPostTeleportEffects. Source effects always play
 * before the move, because they read the player's position, which m_8999_ changes. The nether path
 * scales X and Z, looks for a portal rectangle near the scaled spot, and otherwise lands at Y 64
 * on a built platform. Each public method returns true once the player has been moved, though some
 * false results come after the player was already prepared.
 */
package org.midetec.teleporttag.helper;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.BlockUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class TeleportHelper {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final int USE_DURATION = 20;
    public static final int COOLDOWN_TICKS = 100;
    public static final int MAX_TAG_STACK_SIZE = 16;

    /**
     * 传送玩家在主世界和下界之间切换
     * @param serverPlayer 要传送的玩家
     * @return 传送是否成功
     */
    public static boolean teleportPlayerToNetherOrBack(ServerPlayer serverPlayer) {
        // Refuses a null player and a player whose level reports true from m_5776_. Both checks
        // run before any state is read.
        if (serverPlayer == null || serverPlayer.m_9236_().m_5776_()) {
            return false;
        }
        
        ServerLevel currentLevel = serverPlayer.m_284548_();
        MinecraftServer server = serverPlayer.f_8924_;
        
        // If server.m_7079_() is false the call stops here, before any world or player change.
        if (!server.m_7079_()) {
           return false;
        }
        
        // 确定目标维度
        if (currentLevel.m_46472_() == Level.f_46428_ || 
            currentLevel.m_46472_() == Level.f_46429_) {
            // Leaving Level.f_46428_ divides X and Z by 8, and leaving Level.f_46429_ multiplies
            // them by 8. Y is never scaled. For example, at x 100.0, z −40.0 in f_46428_,
            // calculateTargetPosition receives 12.5 and −5.0.
            double movementFactor = currentLevel.m_46472_() == Level.f_46428_ 
                ? (1.0 / 8.0) 
                : 8.0;
            
            // The target is always the other of the two keys, so repeated use alternates between
            // them.
            ServerLevel targetWorld = currentLevel.m_46472_() == Level.f_46428_ 
                ? server.m_129880_(Level.f_46429_) 
                : server.m_129880_(Level.f_46428_);
            
            // A null target level ends the call before any block or player changes. Next, the
            // parity of the scaled X picks the search axis: x 12 is even and gives X, while x −3
            // is odd and gives Z. That same axis decides which rectangle size centres the arrival
            // in getBlockPos.
            if (targetWorld == null) {
              return false;
            }
            
            // 计算目标位置
            BlockPos blockPos = calculateTargetPosition(serverPlayer.m_20182_(), movementFactor);
            
            // 选择合适的坐标轴
            Direction.Axis axis =(blockPos.m_123341_()&1)==0? Direction.Axis.X : Direction.Axis.Z;
            
            // 查找传送门
            Optional<BlockUtil.FoundRectangle> portalRect = targetWorld.m_8871_()
                .m_77666_(blockPos, axis);
            
            // 确定最终传送位置
            BlockPos spawnPos = getBlockPos(portalRect, axis, blockPos);
            
            // 创建安全平台
            // Only where no portal was made: its air would clear the portal and its frame.
            if (portalRect.isEmpty()) {
                // Here spawnPos is the scaled X and Z at Y 64. The platform puts its floor at Y 62
                // and clears air from 63 to 66 around that arrival point.
                createSafePlatform(targetWorld, spawnPos);
            }
            
            // 准备玩家传送
            preparePlayerForTeleport(serverPlayer);
            
            // 传送主效果
            playTeleportEffects(currentLevel, serverPlayer.m_20183_(), true);
            
            // 执行传送
            serverPlayer.m_8999_(targetWorld, spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(), 
                serverPlayer.m_146908_(), serverPlayer.m_146909_());

            // 传送出现效果
            playTeleportEffects(targetWorld, spawnPos, false);

            // 传送后恢复
            applyPostTeleportEffects(serverPlayer);

            // Returns true without checking where m_8999_ actually placed the player.
            return true;
        }

        // Any level other than the two keys ends here, with nothing changed.
        return false;
    }

    /**
     * 传送玩家到重生点，如无重生点回到出生点
     * @param player 要传送的玩家
     * @return 传送是否成功
     */
    public static boolean backhaul(ServerPlayer player) {
        if (player == null || player.m_9236_().m_5776_()) {
            return false;
        }

        try {
            // m_8961_ may return null. The teleport below then falls back to
            // targetLevel.m_220360_() for all three coordinates.
            BlockPos spawn = player.m_8961_();
            // The level always comes from m_8963_, even when the position falls back, so the
            // fallback is that level's m_220360_ position.
            ResourceKey<Level> respawnDimension = player.m_8963_();

            MinecraftServer server = player.m_20194_();
            // Each null check here returns before the player is changed.
            if (server == null) { return false;}

            ServerLevel targetLevel = server.m_129880_(respawnDimension);
            if (targetLevel == null) {return false;}
            preparePlayerForTeleport(player);

            playTeleportEffects((ServerLevel)player.m_9236_(), player.m_20183_(), true);

            // In both branches X and Z get +0.5 to land on the block centre, while Y is used as
            // is. For example, spawn (10, 70, −3) gives (10.5, 70, −2.5).
            player.m_8999_(targetLevel,spawn != null ? spawn.m_123341_() + 0.5 : targetLevel.m_220360_().m_123341_() + 0.5,
                    spawn != null ? spawn.m_123342_() : targetLevel.m_220360_().m_123342_(),
                    spawn != null ? spawn.m_123343_() + 0.5 : targetLevel.m_220360_().m_123343_() + 0.5,
                    player.m_146908_(),
                    player.m_146909_()
            );
            // Read after the move, so the arrival effects play where m_8999_ really put the
            // player, not at the requested block.
            BlockPos actualPos = player.m_20183_();

            playTeleportEffects(targetLevel, actualPos, false);

            // applyPostTeleportEffects gives a ServerPlayer a 60-tick MobEffects.f_19606_ at
            // amplifier 1, not ambient, without particles but with an icon. It then zeroes the
            // motion and fall distance.
            applyPostTeleportEffects(player);

            return true;
        } catch (Exception e) {
            // Any exception yields false, including one thrown after preparePlayerForTeleport and
            // the source effects have already run.
            return false;
        }
    }

    /**
     * 传送玩家到末地
     * @param player 要传送的玩家
     * @return 传送是否成功
     */
    public static boolean teleportPlayerToTheEnd(ServerPlayer player) {
        if (player == null || player.m_9236_().m_5776_()) {
            return false;
        }

        try {
            MinecraftServer server = player.m_20194_();
            if (server == null) {
                return false;
            }

            // A missing Level.f_46430_ level returns false before the player is touched.
            ServerLevel endLevel = server.m_129880_(Level.f_46430_);
            if (endLevel == null) {
                return false;
            }

            preparePlayerForTeleport(player);

            ServerLevel sourceLevel = (ServerLevel)player.m_9236_();
            playTeleportEffects(sourceLevel, player.m_20183_(), true);

            // Built before m_8999_, so the blocks exist when the player arrives at
            // ServerLevel.f_8562_.
            createEndPlatform(endLevel);

            // 使用末地出生位置作为安全位置
            BlockPos safeSpawnPos = ServerLevel.f_8562_;
            // Lands at the block centre of ServerLevel.f_8562_, +0.5 on X and Z, with yaw and
            // pitch set to 0 whatever direction the player faced before.
            player.m_8999_(
                    endLevel,
                    safeSpawnPos.m_123341_() + 0.5,
                    safeSpawnPos.m_123342_(),
                    safeSpawnPos.m_123343_() + 0.5,
                    0.0F,
                    0.0F
            );

            playTeleportEffects(endLevel, safeSpawnPos, false);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Has no null or side checks. The player's level must be a ServerLevel, because the cast below
     * throws otherwise, and it always returns true. For example, targetPos (4, 65, 9) lands at
     * (4.5, 65, 9.5) with the given yaw and pitch.
     */
    public static boolean teleportPlayerToPosition(ServerPlayer player, ServerLevel targetLevel, BlockPos targetPos, float yaw, float pitch) {
        preparePlayerForTeleport(player);
        playTeleportEffects((ServerLevel)player.m_9236_(), player.m_20183_(), true);

        player.m_8999_(
                targetLevel,
                targetPos.m_123341_() + 0.5,
                targetPos.m_123342_(),
                targetPos.m_123343_() + 0.5,
                yaw,
                pitch
        );

        playTeleportEffects(targetLevel, targetPos, false);
        applyPostTeleportEffects(player);

        return true;
    }


    /**
     * 传送玩家到死亡位置
     * @param player 要传送的玩家
     * @return 传送是否成功
     */
    public static boolean teleportPlayerToDeathLocation(ServerPlayer player) {
        // 检查玩家是否有死亡位置记录
        if (player.m_219759_().isEmpty()) {
            // An empty m_219759_ Optional returns false before anything changes.
            return false;
        }
        // The stored block coordinates are used below without +0.5, and yaw and pitch reset to 0.
        GlobalPos deathLocation = player.m_219759_().get();

        // 准备玩家进行传送
        preparePlayerForTeleport(player);

        // 播放传送前效果
        playTeleportEffects((ServerLevel)player.m_9236_(), player.m_20183_(), true);

        // 找到死亡位置对应的世界
        ServerLevel targetLevel = player.f_8924_.m_129880_(deathLocation.m_122640_());
        // This check runs only after preparePlayerForTeleport and the source effects. A false
        // result here therefore still leaves the player prepared and the effects played.
        if (targetLevel == null) {
            return false;
        }

        // 执行传送
        player.m_8999_(
                targetLevel,
                deathLocation.m_122646_().m_123341_(),
                deathLocation.m_122646_().m_123342_(),
                deathLocation.m_122646_().m_123343_(),
                0.0F,
                0.0F
        );

        // 播放传送后效果
        playTeleportEffects(targetLevel, deathLocation.m_122646_(), false);

        // 应用传送后效果
        applyPostTeleportEffects(player);

        return true;
    }

    /**
     * 传送玩家到另一个玩家的位置
     * @param player 要传送的玩家
     * @param otherPlayer 目标玩家
     * @return 传送是否成功
     */
    public static boolean teleportPlayerToOtherPlayer(ServerPlayer player, ServerPlayer otherPlayer) {
        // Rejects a null on either side, and a player targeting itself, which is detected by equal
        // m_20148_ values.
        if (otherPlayer == null || player == null || player.m_20148_().equals(otherPlayer.m_20148_() )) {
            return false;
        }

        // 获取目标位置
        ServerLevel targetLevel = otherPlayer.m_284548_();
        // The target level and block are read before the move. The player lands on that block's
        // integer coordinates, with yaw and pitch 0.
        BlockPos targetPos = otherPlayer.m_20183_();

        // 准备玩家进行传送
        preparePlayerForTeleport(player);

        // 播放传送前效果
        playTeleportEffects((ServerLevel)player.m_9236_(), player.m_20183_(), true);

        // 执行传送
        player.m_8999_(
                targetLevel,
                targetPos.m_123341_(),
                targetPos.m_123342_(),
                targetPos.m_123343_(),
                0.0F,
                0.0F
        );

        // 播放传送后效果
        playTeleportEffects(targetLevel, targetPos, false);

        // 应用传送后效果
        applyPostTeleportEffects(player);

        return true;
    }

    /**
     * Delegates to the static ServerLevel.m_8617_ with the given level. teleportPlayerToTheEnd
     * calls it before every move.
     */
    private static void createEndPlatform(ServerLevel endLevel) {
        // 使用游戏内置方法创建末地出口平台
        ServerLevel.m_8617_(endLevel);
    }

    /**
     * 传送前重置玩家状态
     * @param player 要传送的玩家
     */
    private static void preparePlayerForTeleport(ServerPlayer player) {
        // 停止骑行
        player.m_8127_();
        // 停止火焰
        player.m_20153_();
        // 重置速度和移动状态
        player.m_20256_(Vec3.f_82478_);
    }

    /**
     * 计算传送目标位置
     * @param sourcePos 源位置
     * @param movementFactor 移动因子
     * @return 目标位置
     */
    private static BlockPos calculateTargetPosition(Vec3 sourcePos, double movementFactor) {
        // With factor 1/8, source (100.0, 70.3, −40.0) gives 12.5, 70.3 and −5.0 before
        // Mth.m_14107_ turns each into an int.
        int x = Mth.m_14107_(sourcePos.f_82479_ * movementFactor);
        // Y is never multiplied, so the scaled position keeps the source height.
        int y = Mth.m_14107_(sourcePos.f_82480_);
        int z = Mth.m_14107_(sourcePos.f_82481_ * movementFactor);
        return new BlockPos(x, y, z);
    }

    /**
     * 获取传送目标的位置
     * @param portalRect 传送门矩形
     * @param axis 坐标轴
     * @param targetPos 目标位置
     * @return 传送目标的位置
     */
    @NotNull
    private static BlockPos getBlockPos(Optional<BlockUtil.FoundRectangle> portalRect, Direction.Axis axis, BlockPos targetPos) {
        BlockPos spawnPos;
        // Without a rectangle, Y is fixed at 64 whatever the scaled height, and X and Z come from
        // targetPos.
        if (portalRect.isPresent()) {
            BlockUtil.FoundRectangle rect = portalRect.get();
            // Starts one block in from rect.f_124348_ on all three axes. One of X or Z is then
            // replaced below.
            int spawnX = rect.f_124348_.m_123341_() + 1;
            int spawnY = rect.f_124348_.m_123342_() + 1;
            int spawnZ = rect.f_124348_.m_123343_() + 1;

            // Along the chosen axis, the offset becomes half the matching rectangle size, using
            // integer division. For example, f_124348_ (10, 64, 20) with axis X and f_124349_ 3
            // gives X 10 + 1 = 11, Y 65, Z 21.
            if (axis == Direction.Axis.X) {
                spawnX = rect.f_124348_.m_123341_() + (rect.f_124349_ / 2);
            } else {
                spawnZ = rect.f_124348_.m_123343_() + (rect.f_124350_ / 2);
            }

            spawnPos = new BlockPos(spawnX, spawnY, spawnZ);
        } else {
            // 没有找到传送门，直接使用目标位置附近的安全位置
            spawnPos = new BlockPos(targetPos.m_123341_(), 64, targetPos.m_123343_());
        }
        return spawnPos;
    }

    /**
     * 创建安全平台
     * @param level 世界
     * @param center 中心位置
     */
    private static void createSafePlatform(ServerLevel level, BlockPos center) {
        int x = center.m_123341_();
        // The floor sits two blocks below center. For center Y 64, the floor layer is at 62 and
        // air fills 63 to 66, over x−2 to x+2 and z−2 to z+2.
        int floorY = center.m_123342_() - 2;
        int z = center.m_123343_();

        // 创建空气空间
        BlockPos.m_121976_(x - 2, floorY + 1, z - 2, x + 2, floorY + 4, z + 2)
                .forEach(pos -> level.m_46597_(pos, Blocks.f_50016_.m_49966_()));

        // 创建平台地面
        BlockPos.m_121976_(x - 2, floorY, z - 2, x + 2, floorY, z + 2)
                .forEach(pos -> level.m_46597_(pos, Blocks.f_50080_.m_49966_()));
    }

    /**
     * 播放传送效果
     * @param level 世界
     * @param pos 位置
     * @param isSource 是否为源位置
     */
    private static void playTeleportEffects(ServerLevel level, BlockPos pos, boolean isSource) {
        // 播放声音
        level.m_5594_(null, pos, SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0F, 1.0F);

        // 播放粒子效果
        int particleCount = isSource ? 20 : 30;
        // A source call makes 20 m_8767_ calls and a destination call makes 30, each passing 5.
        // All are centred half a block in on X and Z and one block above pos.
        for (int i = 0; i < particleCount; i++) {
            // X and Z offsets are (r − 0.5) × 2 and the Y offset is r × 2. Each r is drawn fresh
            // from level.f_46441_.m_188500_() on every iteration.
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            double offsetY = level.f_46441_.m_188500_() * 2.0;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.0;

            level.m_8767_(
                    ParticleTypes.f_123760_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 1.0,
                    pos.m_123343_() + 0.5,
                    5, offsetX, offsetY, offsetZ,
                    0.1
            );
        }
    }

    /**
     * 应用传送后效果
     * @param entity 实体
     */
    private static void applyPostTeleportEffects(Entity entity) {
        // 如果是玩家实体：
        if (entity instanceof ServerPlayer serverPlayer) {
            // 添加短暂的状态效果
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 1, false, false, true));
        }

        // 重置实体速度
        entity.m_20256_(Vec3.f_82478_);
        // 重置下坠距离
        entity.f_19789_ = 0.0F;
    }
}
