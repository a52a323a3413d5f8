/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.seldarel.uu.paradise.tv.view;

public class BudgetPieChart {
}
