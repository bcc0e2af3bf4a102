/*
 * Reads a binary map resource into a Map's Tile grid and into this object's public arrays. LoadMap
 * reads, in fixed order: the grid width and height, one tile-type byte per cell, building IDs, x
 * and y as three blocks, and genius IDs, x and y as three blocks. Then, for each genius, it reads
 * a type byte, an attribute byte for types 0 to 18, and four skipped bytes. It also writes the
 * grid size and the pixel map size into static Data fields, which other code reads.
 */
package game.animation;

import game.data.Data;
import game.wotiaotiao_wpay.Map;
import game.wotiaotiao_wpay.Tile;

import java.io.DataInputStream;
import java.io.IOException;

import org.meteoroid.core.DeviceManager;

public class ReadMap 
{
	public byte number_x;
	public byte number_y;
	/**
	 * 地图数据
	 */
	public byte[] mapData;
	/**
	 * 建筑物个数
	 */
	public  short building_number;
	/**
	 * 建筑物ID
	 */
	public  byte[] building_id;
	
	/**
	 * 建筑物坐标X
	 */
	public byte[] building_x;
	
	/**
	 * 建筑物坐标Y
	 */
	public byte[] building_y;
	
	/**
	 * 武将个数
	 */
	public byte genius_number;
	
	// 武将ID
	public byte[] genius_id;
	
	/**
	 * 武将坐标X
	 */
	public byte[] genius_x;
	
	/**
	 * 武将坐标Y
	 */
	public byte[] genius_y;
	
	/**
	 *  武将类型
	 */
	public byte[] genius_type;
	
	// 武将属性
	public byte[] genius_attributes;
	
	/**
	 * 航点个数
	 */
	public int wap_number;
	
	/**
	 * 航点坐标X
	 */
	public byte[] wap_x;
	
	/**
	 * 航点坐标Y
	 */
	public byte[] wap_y;
	
	/**
	 * LoadMap replaces this Map's grid, so it must be set to a non-null Map before LoadMap is
	 * called.
	 */
	Map map = null;
	
	public ReadMap(Map _map)
	{
		map = _map;
	}
	
	/**
	 * Any exception is printed and stops reading, leaving whatever fields were already filled. The
	 * grid sizes are signed bytes, so only 1 to 127 cells per side can be allocated.
	 */
	public void LoadMap(String res)
	{
		try
		{
			int i;
			//初始化文件流
			DataInputStream dis = loadBinaryFile(res);
			
			//如果打开成功
			if(dis != null)
			{
				//读取地图X数量
				number_x = dis.readByte();
				//读取地图Y数量
				number_y = dis.readByte();
				
				//初始化地图数据
				mapData = new byte[number_x*number_y];
				map.map = new Tile[number_x][number_y];
				
				Data.n_x = number_x;
				Data.n_y = number_y;
				// Pixel size is the cell count times the tile size; for example, 20 cells of 16 px
				// give 320.
				Data.map_width = Data.n_x*Data.tile_width;
				Data.map_height = Data.n_y*Data.tile_height;
				
				//读取地图数据
				for (i=0; i<mapData.length; i++)
				{
					// Cells in the file run row by row, while the grid is indexed [x][y]: x = i %
					// number_x and y = i / number_x. With a width of 10, i=23 becomes (3,2).
					map.map[i%number_x][i/number_x] = new Tile(map);
					map.map[i%number_x][i/number_x].setinit();
					// In this mode, types 2 and -1 are kept as read, and any other type is shifted
					// by an amount chosen from the level. mapData keeps the unshifted byte either
					// way.
					if(Data.iswuxian)
					{
						int wuxian_temp = mapData[i] = dis.readByte();
						if(wuxian_temp == 2 )
						{
							map.map[i%number_x][i/number_x].setType(wuxian_temp);
						}
						
						else if(wuxian_temp == -1)
						{
							map.map[i%number_x][i/number_x].setType(wuxian_temp);							
						}
						
						else
						{
							// Level 3 gives case 2 (type minus 3), and level 6 gives case 0
							// (unchanged). A level of 0 or below gives a result outside 0..4, so
							// setType is not called.
							switch ((Data.wuxian_level -1)%5) 
							{
								case 0:
								{
									map.map[i%number_x][i/number_x].setType(wuxian_temp);
								}
								break;
								case 1:
								{
									map.map[i%number_x][i/number_x].setType(wuxian_temp-1);
								}
								break;
								case 2:
								{
									map.map[i%number_x][i/number_x].setType(wuxian_temp-3);
								}
								break;
								case 3:
								{
									map.map[i%number_x][i/number_x].setType(wuxian_temp+1);
								}
								break;
								case 4:
								{
									map.map[i%number_x][i/number_x].setType(wuxian_temp-4);
								}
								break;
							}
						
						}
						
						
					}
					
					else
					{
						map.map[i%number_x][i/number_x].setType(mapData[i] = dis.readByte());
					}
				}
				//读取建筑物数量
				building_number = dis.readShort();
				
				// The building count is a signed short, and each of the three arrays has one entry
				// per building.
				building_id = new byte[getBuilding_number()];
				//读取建筑物ID
				for (i=0; i<getBuilding_number(); i++)
				{
					building_id[i] = dis.readByte();
				}
				
				building_x = new byte[getBuilding_number()];
				//读取建筑物X坐标
				for (i=0; i<getBuilding_number(); i++)
				{
					building_x[i] = dis.readByte();
				}
				
				building_y = new byte[getBuilding_number()];
				//读取建筑物Y坐标
				for (i=0; i<getBuilding_number(); i++)
				{
					building_y[i] = dis.readByte();
				}
				
				//读取武将数量
				genius_number = dis.readByte();
				genius_id = new byte[getGenius_number()];
				//读取武将ID
				for (i=0; i<getGenius_number(); i++)
				{
					genius_id[i] = dis.readByte();
				}
				
				genius_x = new byte[getGenius_number()];
				//读取武将X坐标
				for (i=0; i<getGenius_number(); i++)
				{
					genius_x[i] = dis.readByte();
				}
				
				genius_y = new byte[getGenius_number()];
				//读取武将Y坐标
				for (i=0; i<getGenius_number(); i++)
				{
					genius_y[i] = dis.readByte();
				}
				
				genius_type = new byte[getGenius_number()];
				
				genius_attributes = new byte[getGenius_number()];
				//武将读取
				for (i=0; i<getGenius_number(); i++)
				{
					genius_type[i] =  dis.readByte();
					
					// Both groups read one attribute byte. Any other type reads none, which makes
					// its record one byte shorter, and its attribute stays 0.
					switch (genius_type[i])
					{
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 18:
						genius_attributes[i] = dis.readByte();
						break;
						
						case 10:
						case 11:
						case 12:
						case 13:
						case 14:
						case 15:
						case 16:
						case 17:
						genius_attributes[i] = dis.readByte();
						break;
						
						default: break;
						}
					//这个是无用的信息
					dis.readByte();
					//跳过三个字节
					for (int j=0; j<3; j++)
					{
						dis.readByte();
					}
				}
				
				//关闭文件流
				dis.close();
			}
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	/**
	 * If getResourceAsStream throws IOException, this returns null, and LoadMap then loads
	 * nothing.
	 */
	public final DataInputStream loadBinaryFile(String path) 
	{
        DataInputStream in = null;
        try 
        {
            in = new DataInputStream(DeviceManager.device.getResourceAsStream(path));
        } 
        catch (IOException e) 
        {
        }
        return in;
    }

	public byte getNumber_x() 
	{
		return number_x;
	}

	public byte getNumber_y() 
	{
		return number_y;
	}
	
	/**
	 * Rebuilds an [x][y] grid from the file bytes in the same layout as map.map, stepping to the
	 * next y each time x reaches number_x. It returns the unshifted bytes even after the
	 * level-based shift was applied to the tiles.
	 */
	public byte[][] getMapData() 
	{
		byte[][] map = new byte[number_x][number_y];
		int x=0, y=0;
		for (int i=0; i<mapData.length; i++)
		{
			if (x==number_x)
			{
				y++;
				x=0;
			}
			map[x][y] = mapData[i];
			x++;
		}
		return map;
	}

	public short getBuilding_number() 
	{
		return building_number;
	}

	public byte[] getBuilding_id() 
	{
		return building_id;
	}
	
	public byte[] getBuilding_x() 
	{
		return building_x;
	}

	public byte[] getBuilding_y() 
	{
		return building_y;
	}

	public byte getGenius_number() 
	{
		return genius_number;
	}

	public byte[] getGenius_id() 
	{
		return genius_id;
	}
	
	public byte[] getGenius_x() 
	{
		return genius_x;
	}

	public byte[] getGenius_y() 
	{
		return genius_y;
	}
	
	public byte[] getGenius_type() 
	{			
			return genius_type;
	}
	
	public byte[] getGenius_attributes() 
	{			
			return genius_attributes;
	}

	public int getWap_number() 
	{
		return wap_number;
	}

	public byte[] getWap_x() 
	{
		return wap_x;
	}

	public byte[] getWap_y() 
	{
		return wap_y;
	}
}
