// claimed by ui
package app.ui;
