/*
 * An empty class with no members or behavior here.
 */
package unnamed

class MineViewModel
