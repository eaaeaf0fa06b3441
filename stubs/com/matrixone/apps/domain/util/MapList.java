package com.matrixone.apps.domain.util;

import java.util.ArrayList;

/**
 * Stands in for the PLM server's MapList: a list whose rows are maps.
 */
public class MapList extends ArrayList {
}
